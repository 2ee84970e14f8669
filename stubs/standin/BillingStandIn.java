/*
 * Stand-in for the store's billing service: it charges nothing and answers every purchase
 * unpaid. Only a test may set answerPaid, to see what a paid purchase does.
 */
package standin;

public class BillingStandIn {
	public static boolean answerPaid = false;

	/**
	 * Returns whether the item was paid for.
	 */
	public boolean purchase(String item) {
		return answerPaid;
	}
}
