// Stand-in for androidx.annotation.RecentlyNonNull, the Android SDK's nullness marker, which no
// served jar holds: a marker only, as in the SDK.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull
{
}
