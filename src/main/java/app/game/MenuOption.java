/*
 * Immutable menu entry holding a name, a description text and an icon resource id.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class MenuOption {

   private final int iconResId;
   private final String name;
   private final String description;

   /**
    * The info argument is stored as the description.
    */
   public MenuOption(String name, String info, int iconResId) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(info, "info");
      this.name = name;
      this.description = info;
      this.iconResId = iconResId;
   }

   public final int getIconResId() {
      return this.iconResId;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getName() {
      return this.name;
   }
}
