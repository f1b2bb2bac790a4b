package observers;

import java.util.Observable;

/** Tells the payment screens' observers of a change in the payment details. */
public class PaymentObservable extends Observable {
}
