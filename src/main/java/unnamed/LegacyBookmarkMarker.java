/*
 * Joins ComponentRegistrar and OptionsApplier into one type without adding any members.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

@Deprecated
public interface LegacyBookmarkMarker extends ComponentRegistrar, OptionsApplier {
}
