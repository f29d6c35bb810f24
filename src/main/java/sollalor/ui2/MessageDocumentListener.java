/*
 * Calls saveFields on the owning UpsSettingsPanel for each of the three document events (insert,
 * remove and attribute change), so every text edit is stored immediately.
 */
package sollalor.ui2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class MessageDocumentListener implements DocumentListener
{
	private UpsSettingsPanel owner;
	
	MessageDocumentListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	public final void insertUpdate(DocumentEvent foo)
	{
		owner.saveFields();
	}
	
	public final void removeUpdate(DocumentEvent foo)
	{
		owner.saveFields();
	}
	
	public final void changedUpdate(DocumentEvent foo)
	{
		owner.saveFields();
	}

}
