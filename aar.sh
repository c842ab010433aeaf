# Unpacks the AARs' classes and links all resources with aapt into R and target/yj.apk.
set -e
F=/usr/share/android-framework-res/framework-res.apk
[ -f $F ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; }
cd target && rm -rf res gen && mkdir -p res gen classes
S= P=
for a in aar/*.aar; do
  d=res/$(basename $a .aar) && unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  sed -i 's/<id /<item type="id" /' $d/res/values/values.xml 2>/dev/null || true
  S="$S -S $d/res" P="$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
aapt p -fm --auto-add-overlay --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I $F -J gen -F yj.apk
javac -nowarn -d classes $(find gen -name R.java)
