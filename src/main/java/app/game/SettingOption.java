package app.game;

import kotlin.jvm.internal.Intrinsics;

/**
 * A setting shown with a label resource. name and prefName must not be null; labelResId is not checked.
 */
public final class SettingOption {

   private final String name;
   private final int labelResId;
   private final String prefName;

   public SettingOption(String name, int labelResId, String prefName) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(prefName, "prefName");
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
