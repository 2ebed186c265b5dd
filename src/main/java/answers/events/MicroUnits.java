/*
 * Self-typed event class holding a shared BigDecimal constant of one million.
 */
package answers.events;

import java.math.BigDecimal;

public class MicroUnits extends SelfTyped<MicroUnits> {
    public static final BigDecimal MILLION = BigDecimal.valueOf(1000000);
}
