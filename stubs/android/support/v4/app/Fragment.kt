// Stand-in for the pre-AndroidX Fragment that arouter-api checks for.
package android.support.v4.app

/**
 * This class is empty, unlike the support library's Fragment, which has the full fragment
 * lifecycle.
 */
open class Fragment
