/*
 * Calls saveFields on the owning UpsSettingsPanel for all three document events (insert, remove
 * and attribute change), so every edit of the text is stored at once.
 */
package sollalor.ui2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class ExecuteFileDocumentListener implements DocumentListener
{
	private UpsSettingsPanel owner;
	
	ExecuteFileDocumentListener(UpsSettingsPanel owner)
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
