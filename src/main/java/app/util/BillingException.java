/*
 * Checked exception that carries only a message string.
 */
package app.util;

public class BillingException extends Exception {
	private static final long	serialVersionUID	= 1L;

	public BillingException(String msg) {
		super(msg);
	}
}
