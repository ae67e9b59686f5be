/*
 * Callback that receives the new integer value when it changes.
 */
package unnamed;

public interface ValueListener
{
    public void onValueChanged(final int value);
}
