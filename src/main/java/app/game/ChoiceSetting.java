/*
 * Holds one arrow-driven setting entry: a display name, a preference key, a label resource id, and
 * one no-argument callback per arrow. Every field is final and set once in the constructor, and
 * the class only exposes them through getters.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A setting changed with left and right arrows, each running its own callback. name, prefName and
 * both callbacks must not be null; labelResId is not checked.
 */
public final class ChoiceSetting {

   private final String name;
   private final String prefName;
   private final int labelResId;
   /**
    * This callback and the one below are stored as given and handed out by their getters; nothing
    * in this class invokes either of them.
    */
   private final Function0<Unit> leftArrowAction;
   private final Function0<Unit> rightArrowAction;

   public ChoiceSetting(String name, String prefName, int labelResId, Function0<Unit> leftArrowAction, Function0<Unit> rightArrowAction) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(prefName, "prefName");
      Intrinsics.checkNotNullParameter(leftArrowAction, "leftArrowAction");
      Intrinsics.checkNotNullParameter(rightArrowAction, "rightArrowAction");
      this.name = name;
      this.prefName = prefName;
      this.labelResId = labelResId;
      this.leftArrowAction = leftArrowAction;
      this.rightArrowAction = rightArrowAction;
   }

   public final int getLabelResId() {
      return this.labelResId;
   }

   public final Function0<Unit> getLeftArrowAction() {
      return this.leftArrowAction;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * The preference key is kept apart from the display name, so the two can differ.
    */
   public final String getPrefName() {
      return this.prefName;
   }

   public final Function0<Unit> getRightArrowAction() {
      return this.rightArrowAction;
   }
}
