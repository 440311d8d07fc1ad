package app.game;

import c8.i_2;

/**
 * A setting shown with a label resource. name and prefName go through i_2.e; labelResId does not.
 */
public final class SettingOption {

   private final String name;
   private final int labelResId;
   private final String prefName;

   public SettingOption(String name, int labelResId, String prefName) {
      i_2.e(name, "name");
      i_2.e(prefName, "prefName");
      this.name = name;
      this.labelResId = labelResId;
      this.prefName = prefName;
   }

   public final int getLabelResId() {
      return this.labelResId;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPrefName() {
      return this.prefName;
   }
}
