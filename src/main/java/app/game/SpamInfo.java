/*
 * Holds a limit and an optional date range, with each bound a nullable Long, all fixed at
 * construction.
 */
package app.game;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpamInfo {

   private final int limit;
   private final Long maxDate;
   private final Long minDate;

   /**
    * Bit 1 nulls minDate, bit 2 sets limit to 0 and bit 4 nulls maxDate. The no-argument
    * constructor passes 7, so all three take these defaults.
    */
   public SpamInfo(Long minDate, int limit, Long maxDate, int defaultsMask, DefaultConstructorMarker marker) {
      this((defaultsMask & 1) != 0 ? null : minDate, (defaultsMask & 2) != 0 ? 0 : limit, (defaultsMask & 4) != 0 ? null : maxDate);
   }

   public SpamInfo(Long minDate, int limit, Long maxDate) {
      this.minDate = minDate;
      this.limit = limit;
      this.maxDate = maxDate;
   }

   public SpamInfo() {
      this((Long) null, 0, (Long) null, 7, (DefaultConstructorMarker) null);
   }

   public final Long getMaxDate() {
      return this.maxDate;
   }

   public final Long getMinDate() {
      return this.minDate;
   }

   public final int getLimit() {
      return this.limit;
   }
}
