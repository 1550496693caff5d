/*
 * Two-method callback that reports either a confirmation or a cancellation.
 */
package app.ui;

public interface ConfirmationCallback
{
	public void onConfirm();
	public void onCancel();
}
