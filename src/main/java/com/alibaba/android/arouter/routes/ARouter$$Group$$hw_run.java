/*
 * Registers three fragment routes of the hw_run group by putting them into the map passed to
 * loadInto, keyed by route path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.YjAddressFragment;
import com.zm.sport_zy.fragment.YjBatteryFragment;
import com.zm.sport_zy.fragment.ZyRunWeatherDescFragment;

import java.util.Map;

public class ARouter$$Group$$hw_run implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry maps a path to fragment route metadata with no parameter types, priority -1 and
    // Integer.MIN_VALUE as extra; put replaces any earlier entry with the same path.
    atlas.put("/hw_run/yj_address", RouteMeta.build(RouteType.FRAGMENT, YjAddressFragment.class, "/hw_run/yj_address", "hw_run", null, -1, Integer.MIN_VALUE));

    atlas.put("/hw_run/yj_battery", RouteMeta.build(RouteType.FRAGMENT, YjBatteryFragment.class, "/hw_run/yj_battery", "hw_run", null, -1, Integer.MIN_VALUE));

    // The yj_weather path resolves to ZyRunWeatherDescFragment.
    atlas.put("/hw_run/yj_weather", RouteMeta.build(RouteType.FRAGMENT, ZyRunWeatherDescFragment.class, "/hw_run/yj_weather", "hw_run", null, -1, Integer.MIN_VALUE));

  }
}
