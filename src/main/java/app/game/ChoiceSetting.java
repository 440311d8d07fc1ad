package app.game;

import c8.i_2;

import r7.u_2;

import function.a_2;

/**
 * A setting changed with left and right arrows, each running its own callback. name, prefName and
 * both callbacks go through i_2.e; labelResId does not.
 */
public final class ChoiceSetting {

   private final String name;
   private final String prefName;
   private final int labelResId;
   private final a_2<u_2> leftArrowAction;
   private final a_2<u_2> rightArrowAction;

   public ChoiceSetting(String name, String prefName, int labelResId, a_2<u_2> leftArrowAction, a_2<u_2> rightArrowAction) {
      i_2.e(name, "name");
      i_2.e(prefName, "prefName");
      i_2.e(leftArrowAction, "leftArrowAction");
      i_2.e(rightArrowAction, "rightArrowAction");
      this.name = name;
      this.prefName = prefName;
      this.labelResId = labelResId;
      this.leftArrowAction = leftArrowAction;
      this.rightArrowAction = rightArrowAction;
   }

   public final int getLabelResId() {
      return this.labelResId;
   }

   public final a_2<u_2> getLeftArrowAction() {
      return this.leftArrowAction;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPrefName() {
      return this.prefName;
   }

   public final a_2<u_2> getRightArrowAction() {
      return this.rightArrowAction;
   }
}
