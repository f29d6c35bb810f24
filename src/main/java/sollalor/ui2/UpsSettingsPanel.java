/*
 * Builds a Swing panel for editing two tables of job entries kept in the static arrays
 * IniSettings.jobEntries and IniSettings.jobStsEntries, with indices 0 to 29 used. The type combo
 * picks the table: index 0 means jobEntries, and any other index means jobStsEntries.
 * refreshFields copies the entry selected in the list into check boxes, spinners and text fields,
 * and works out which controls are enabled. saveFields copies the widgets back, and the shared
 * updating flag makes saveFields return at once while refreshFields is writing the widgets.
 * updateEnabled applies the global disable-jobs flag, and resetEntries writes default values over
 * a range of entries. The constructor lays out the widgets, attaches listener objects that are
 * each given this panel, fills two name lists, runs a first refresh and then adds the two combo
 * items.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Apart from the widgets, the instance holds only the updating guard and two sizing values. The
 * entry data is kept in static IniSettings fields, so every instance of this panel reads and
 * writes the same tables and the same global flags.
 */
public final class UpsSettingsPanel extends JPanel {
    
	 /**
	  * Loads the selected entry of the current table into the widgets and derives which controls
	  * are enabled. Caller must have filled IniSettings.jobEntries and IniSettings.jobStsEntries
	  * for indices 0 to 29.
	  */
	 final void refreshFields() {
					// Any positive disableJobs value ticks the box, and zero or a negative value
					// clears it. The same test decides the branch at the start of the loading
					// block below.
					if (IniSettings.disableJobs > 0)
						disableJobsCheck.setSelected(true);
					else 
						disableJobsCheck.setSelected(false);
					// k is -1 when the list has no selection. That skips the whole loading block
					// below, but the enabling steps before it still run.
					int k = entryList.getSelectedIndex();
					// All eight check boxes are enabled first, so the odd and even rules below
					// only have to switch some of them off. The spinners then copy each check
					// box's state as it is before this entry's values are loaded further down.
					logCheck.setEnabled(true);
					executeCheck.setEnabled(true);					
					localMessageCheck.setEnabled(true);
					netMessageCheck.setEnabled(true);
					shutdownCheck.setEnabled(true);
					emailCheck.setEnabled(true);
					smsCheck.setEnabled(true);
					callCheck.setEnabled(true);
					// Each spinner follows the check box of its row: executeCheck governs its delay
					// and interval spinners, the path field and browse; localMessageCheck and
					// netMessageCheck their delay and interval spinners; the rest one each.
					logDelaySpinner.setEnabled(logCheck.isSelected());
					executeDelaySpinner.setEnabled(executeCheck.isSelected());
					executeIntervalSpinner.setEnabled(executeCheck.isSelected());
					executeFileField.setEnabled(executeCheck.isSelected());
					browseButton.setEnabled(executeCheck.isSelected());
					localMessageDelaySpinner.setEnabled(localMessageCheck.isSelected());
					localMessageIntervalSpinner.setEnabled(localMessageCheck.isSelected());
					netMessageDelaySpinner.setEnabled(netMessageCheck.isSelected());
					netMessageIntervalSpinner.setEnabled(netMessageCheck.isSelected());
					shutdownDelaySpinner.setEnabled(shutdownCheck.isSelected());
					emailDelaySpinner.setEnabled(emailCheck.isSelected());
					smsDelaySpinner.setEnabled(smsCheck.isSelected());
					callDelaySpinner.setEnabled(callCheck.isSelected());
					// The message field and both reset buttons are enabled whatever the check
					// boxes hold. Only updateEnabled disables them.
					messageField.setEnabled(true);
					resetEntryButton.setEnabled(true);
					resetAllButton.setEnabled(true);
					// The bound of 30 matches the number of names put into each list model in the
					// constructor. Both IniSettings arrays must have at least that many non-null
					// elements.
					if (k >= 0 && k < 30) {
												// While updating is 0, any saveFields call made as
												// the widgets are written returns at once, so a mix
												// of old and new values is never copied into the
												// table. The flag goes back to 1 only at the end of
												// this block, so a run with no selection leaves it
												// as it was.
												updating = 0;
												// If disableJobs is set, this block is skipped. The
												// shutdown controls and the interval spinners then
												// keep the enabled state worked out above from their
												// check boxes.
												if (IniSettings.disableJobs == 0) {
													// When the master flag is off, odd entries lose
													// shutdown and the interval spinners of execute and messages;
													// the enabled state set above is overwritten here.
													if (k % 2 > 0) {
															// k is never negative here, so k % 2 > 0 means k is
															// odd. For example, k = 3 gives 3 % 2 = 1 and takes
															// this branch, and so does 29.
															shutdownCheck.setEnabled(false);
															shutdownDelaySpinner.setEnabled(false);
															executeIntervalSpinner.setEnabled(false);
															localMessageIntervalSpinner.setEnabled(false);
															netMessageIntervalSpinner.setEnabled(false);
													}else{
														// Even entries turn the three interval spinners back
														// on whatever their check boxes hold, which replaces
														// the state set above. With k = 6, the execute
														// interval spinner is enabled even when executeCheck
														// is clear.
														executeIntervalSpinner.setEnabled(true);
														localMessageIntervalSpinner.setEnabled(true);
														netMessageIntervalSpinner.setEnabled(true);
														switch (k) {
																// Entries 2 and 4 are even but still have shutdown
																// and its spinner disabled.
																case 2: 
																case 4: 
																			shutdownCheck.setEnabled(false);
																			shutdownDelaySpinner.setEnabled(false);
																			break;
																// Even entries other than 2 and 4 come here: 0, 6, 8
																// and so on up to 28. The shutdown delay spinner is
																// enabled here even when shutdownCheck is clear.
																default:
																			shutdownCheck.setEnabled(true);
																			shutdownDelaySpinner.setEnabled(true);
														}
													} 
												}																																						
												// An empty combo returns -1, which falls through to
												// the default branch and reads jobStsEntries. This
												// matches the table that saveFields and resetEntries
												// pick for the same index.
												switch (typeCombo.getSelectedIndex()) {
													case 0:
														// Any positive stored flag shows as ticked.
														// saveFields writes back only 1 or 0, so a stored 2
														// becomes 1 the next time this entry is saved.
														if (IniSettings.jobEntries[k].log > 0)
															logCheck.setSelected(true);
														else
															logCheck.setSelected(false);
														// Every spinner value is set as an Integer, because
														// saveFields casts each spinner value back to
														// Integer and would throw on any other Number type.
														logDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].logDelay));	
														if (IniSettings.jobEntries[k].execute > 0)
															executeCheck.setSelected(true);
														else
															executeCheck.setSelected(false);
														executeDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].executeDelay));
														executeIntervalSpinner.setValue(new Integer(IniSettings.jobEntries[k].executeInterval));
														// The stored path is shown exactly as saved. It is
														// not checked here or in saveFields.
														executeFileField.setText(IniSettings.jobEntries[k].file);
														if (IniSettings.jobEntries[k].localMessage > 0)
															localMessageCheck.setSelected(true);
														else 
															localMessageCheck.setSelected(false);
														localMessageDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].localMessageDelay));
														localMessageIntervalSpinner.setValue(new Integer(IniSettings.jobEntries[k].localMessageInterval));
														if (IniSettings.jobEntries[k].netMessage > 0)
															netMessageCheck.setSelected(true);
														else
															netMessageCheck.setSelected(false);
														netMessageDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].netMessageDelay));
														netMessageIntervalSpinner.setValue(new Integer(IniSettings.jobEntries[k].netMessageInterval));
														if (IniSettings.jobEntries[k].shutdown > 0)
															shutdownCheck.setSelected(true);
														else
															shutdownCheck.setSelected(false);
														shutdownDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].shutdownDelay));
														if (IniSettings.jobEntries[k].email > 0)
															emailCheck.setSelected(true);
														else
															emailCheck.setSelected(false);
														emailDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].emailDelay));
														if (IniSettings.jobEntries[k].sms > 0)
															smsCheck.setSelected(true);
														else
															smsCheck.setSelected(false);
														smsDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].smsDelay));
														if (IniSettings.jobEntries[k].call > 0)
															callCheck.setSelected(true);
														else
															callCheck.setSelected(false);
														callDelaySpinner.setValue(new Integer(IniSettings.jobEntries[k].callDelay));
														// The alarm delay is global, not per entry, and is
														// reloaded on every refresh from either table.
														alarmDelaySpinner.setValue(new Integer(IniSettings.delayOfAlarms));
														// The message text comes from the same entry as the
														// other fields. Loading it while updating is 0 keeps
														// a save triggered by this change from writing
														// anything back.
														messageField.setText(IniSettings.jobEntries[k].message);
														break;
													default:
														// This reads the same fields in the same order as
														// case 0, taken from jobStsEntries at the same
														// index.
														if (IniSettings.jobStsEntries[k].log > 0)
															logCheck.setSelected(true);
														else
															logCheck.setSelected(false);
														logDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].logDelay));	
														if (IniSettings.jobStsEntries[k].execute > 0)
															executeCheck.setSelected(true);
														else
															executeCheck.setSelected(false);
														executeDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].executeDelay));
														executeIntervalSpinner.setValue(new Integer(IniSettings.jobStsEntries[k].executeInterval));
														executeFileField.setText(IniSettings.jobStsEntries[k].file);
														if (IniSettings.jobStsEntries[k].localMessage > 0)
															localMessageCheck.setSelected(true);
														else 
															localMessageCheck.setSelected(false);
														localMessageDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].localMessageDelay));
														localMessageIntervalSpinner.setValue(new Integer(IniSettings.jobStsEntries[k].localMessageInterval));
														if (IniSettings.jobStsEntries[k].netMessage > 0)
															netMessageCheck.setSelected(true);
														else
															netMessageCheck.setSelected(false);
														netMessageDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].netMessageDelay));
														netMessageIntervalSpinner.setValue(new Integer(IniSettings.jobStsEntries[k].netMessageInterval));
														if (IniSettings.jobStsEntries[k].shutdown > 0)
															shutdownCheck.setSelected(true);
														else
															shutdownCheck.setSelected(false);
														shutdownDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].shutdownDelay));
														if (IniSettings.jobStsEntries[k].email > 0)
															emailCheck.setSelected(true);
														else
															emailCheck.setSelected(false);
														emailDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].emailDelay));
														if (IniSettings.jobStsEntries[k].sms > 0)
															smsCheck.setSelected(true);
														else
															smsCheck.setSelected(false);
														smsDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].smsDelay));
														if (IniSettings.jobStsEntries[k].call > 0)
															callCheck.setSelected(true);
														else
															callCheck.setSelected(false);
														callDelaySpinner.setValue(new Integer(IniSettings.jobStsEntries[k].callDelay));
														alarmDelaySpinner.setValue(new Integer(IniSettings.delayOfAlarms));				
														messageField.setText(IniSettings.jobStsEntries[k].message);
														break;
												}	
												// From here on, saveFields writes again, so changes
												// the user makes to the widgets can be stored into
												// the entry that was just loaded.
												updating = 1;																	
					}					
	  }

		/**
		 * Writes the widgets back into the entry selected in the list, in the table chosen by
		 * typeCombo, and also writes the two global values disableJobs and delayOfAlarms. The
		 * global values are written even with no entry selected. Entry fields are written only for
		 * indices 0 to 29. It mirrors refreshFields field for field, except that a ticked check
		 * box is always stored as 1 and a clear one as 0.
		 */
		final void saveFields() {		
				// A call made while refreshFields is loading, or before the constructor has
				// finished its first refresh, does nothing, not even for the global values.
				if (updating == 0)
					return;
				// Clearing the flag makes a saveFields call nested inside this one return at once.
				// The flag is set back at the end whether or not an exception was caught.
				updating = 0;
				// This repeats what updateEnabled does, so the global flag matches the check box
				// even when only this method has run.
				if (disableJobsCheck.isSelected())
					IniSettings.disableJobs = 1; 
				else 
					IniSettings.disableJobs = 0;
				int k;
				// If something fails partway, such as a spinner value that is not an Integer, the
				// fields already written stay in place and the rest are skipped. The exception is
				// only printed.
				try {
							// The alarm delay is stored before the per-entry values and does not
							// depend on an entry being selected.
							k = ((Integer) alarmDelaySpinner.getValue()).intValue();
							IniSettings.delayOfAlarms = k;
							// The variable k is reused here for the selected index. A value of -1,
							// meaning no selection, skips both table branches after delayOfAlarms
							// has been stored.
							k = entryList.getSelectedIndex();
							// Index 0 of the type combo writes to jobEntries, any other index to
							// jobStsEntries; the same field layout is used for both tables.
							switch (typeCombo.getSelectedIndex()) {
								case 0:								    													
											if (k >= 0 && k < 30) {
												// getSelectedObjects returns null for a check box
												// that is not ticked and an array for one that is,
												// so this test behaves like isSelected.
												if (logCheck.getSelectedObjects() != null) 
														IniSettings.jobEntries[k].log = 1;
												else 
														IniSettings.jobEntries[k].log = 0;
												// The cast works because a default JSpinner uses a
												// SpinnerNumberModel, and refreshFields only ever
												// sets Integer values into it.
												Integer i = (Integer) logDelaySpinner.getValue();
												IniSettings.jobEntries[k].logDelay = i.intValue();
												if (executeCheck.getSelectedObjects() != null)
														IniSettings.jobEntries[k].execute = 1;
												else 
														IniSettings.jobEntries[k].execute = 0;
												i = (Integer) executeDelaySpinner.getValue();
												IniSettings.jobEntries[k].executeDelay = i.intValue();
												i = (Integer) executeIntervalSpinner.getValue();
												IniSettings.jobEntries[k].executeInterval = i.intValue();
												// The path is stored exactly as typed. An edit to
												// the field is written only when a later saveFields
												// call reaches this line.
												IniSettings.jobEntries[k].file = executeFileField.getText();
												if (localMessageCheck.getSelectedObjects() != null)
														IniSettings.jobEntries[k].localMessage = 1;
												else 
														IniSettings.jobEntries[k].localMessage = 0;
												i = (Integer) localMessageDelaySpinner.getValue();
												IniSettings.jobEntries[k].localMessageDelay = i.intValue();
												i = (Integer) localMessageIntervalSpinner.getValue();
												IniSettings.jobEntries[k].localMessageInterval = i.intValue();
												if (netMessageCheck.getSelectedObjects() != null) 
														IniSettings.jobEntries[k].netMessage = 1;
												else
														IniSettings.jobEntries[k].netMessage = 0;
												i = (Integer) netMessageDelaySpinner.getValue();
												IniSettings.jobEntries[k].netMessageDelay = i.intValue();
												i = (Integer) netMessageIntervalSpinner.getValue();
												IniSettings.jobEntries[k].netMessageInterval = i.intValue();
												if (shutdownCheck.getSelectedObjects() != null)
														IniSettings.jobEntries[k].shutdown = 1;
												else 
														IniSettings.jobEntries[k].shutdown = 0;
												i = (Integer) shutdownDelaySpinner.getValue();
												IniSettings.jobEntries[k].shutdownDelay = i.intValue();
												if (emailCheck.getSelectedObjects() != null)
														IniSettings.jobEntries[k].email = 1;
												else
														IniSettings.jobEntries[k].email = 0;
												i = (Integer) emailDelaySpinner.getValue();							
												IniSettings.jobEntries[k].emailDelay = i.intValue();
												if (smsCheck.getSelectedObjects() != null)
														IniSettings.jobEntries[k].sms = 1;
												else
														IniSettings.jobEntries[k].sms = 0;
												i = (Integer) smsDelaySpinner.getValue();
												IniSettings.jobEntries[k].smsDelay = i.intValue();
												if (callCheck.getSelectedObjects() != null)
														IniSettings.jobEntries[k].call = 1;
												else
														IniSettings.jobEntries[k].call = 0;
												i = (Integer) callDelaySpinner.getValue();
												IniSettings.jobEntries[k].callDelay = i.intValue();
												// The message is stored last. It is not reset by
												// resetEntries, so it keeps its text through a
												// reset.
												IniSettings.jobEntries[k].message = messageField.getText();
											}
											break;
								// Any index other than 0, including -1 from an empty combo, writes
								// into jobStsEntries.
								default:				
											// Same range check and field order as case 0, writing
											// to the second table.
											if (k >= 0 && k < 30) {
												if (logCheck.getSelectedObjects() != null) 
														IniSettings.jobStsEntries[k].log = 1;
												else 
														IniSettings.jobStsEntries[k].log = 0;
												Integer i = (Integer) logDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].logDelay = i.intValue();
												if (executeCheck.getSelectedObjects() != null)
														IniSettings.jobStsEntries[k].execute = 1;
												else 
														IniSettings.jobStsEntries[k].execute = 0;
												i = (Integer) executeDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].executeDelay = i.intValue();
												i = (Integer) executeIntervalSpinner.getValue();
												IniSettings.jobStsEntries[k].executeInterval = i.intValue();
												IniSettings.jobStsEntries[k].file = executeFileField.getText();
												if (localMessageCheck.getSelectedObjects() != null)
														IniSettings.jobStsEntries[k].localMessage = 1;
												else 
														IniSettings.jobStsEntries[k].localMessage = 0;
												i = (Integer) localMessageDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].localMessageDelay = i.intValue();
												i = (Integer) localMessageIntervalSpinner.getValue();
												IniSettings.jobStsEntries[k].localMessageInterval = i.intValue();
												if (netMessageCheck.getSelectedObjects() != null) 
														IniSettings.jobStsEntries[k].netMessage = 1;
												else
														IniSettings.jobStsEntries[k].netMessage = 0;
												i = (Integer) netMessageDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].netMessageDelay = i.intValue();
												i = (Integer) netMessageIntervalSpinner.getValue();
												IniSettings.jobStsEntries[k].netMessageInterval = i.intValue();
												if (shutdownCheck.getSelectedObjects() != null)
														IniSettings.jobStsEntries[k].shutdown = 1;
												else 
														IniSettings.jobStsEntries[k].shutdown = 0;
												i = (Integer) shutdownDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].shutdownDelay = i.intValue();
												if (emailCheck.getSelectedObjects() != null)
														IniSettings.jobStsEntries[k].email = 1;
												else
														IniSettings.jobStsEntries[k].email = 0;
												i = (Integer) emailDelaySpinner.getValue();							
												IniSettings.jobStsEntries[k].emailDelay = i.intValue();
												if (smsCheck.getSelectedObjects() != null)
														IniSettings.jobStsEntries[k].sms = 1;
												else
														IniSettings.jobStsEntries[k].sms = 0;
												i = (Integer) smsDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].smsDelay = i.intValue();
												if (callCheck.getSelectedObjects() != null)
														IniSettings.jobStsEntries[k].call = 1;
												else
														IniSettings.jobStsEntries[k].call = 0;
												i = (Integer) callDelaySpinner.getValue();
												IniSettings.jobStsEntries[k].callDelay = i.intValue();
												IniSettings.jobStsEntries[k].message = messageField.getText();
											}
											break;
							}
				} catch (Exception e) {
					// After the trace is printed, execution goes on to restore the guard flag, so
					// later saves still work.
					e.printStackTrace();
				}
				// Without this line, every later saveFields call would return at once until
				// refreshFields ran again with a selected entry.
				updating = 1;
	}
	
	/**
	 * Mirrors disableJobsCheck into IniSettings.disableJobs, then disables every entry control when it is
	 * set. Clearing it only re-enables the list, labels and alarm delay spinner; per-entry controls are
	 * left for refreshFields to enable.
	 */
	final void updateEnabled() {
				if (disableJobsCheck.isSelected())
					IniSettings.disableJobs = 1;
				else
					IniSettings.disableJobs = 0;		
				// The flag is tested right after it is written, so IniSettings.disableJobs and the
				// check box agree in both branches.
				if (IniSettings.disableJobs > 0) {
									// disableJobsCheck and typeCombo are not in this list, so they
									// stay usable while everything else is disabled. This is what
									// lets the user clear the flag again.
									alarmDelayLabel.setEnabled(false);
									entryLabel.setEnabled(false);
									alarmDelaySpinner.setEnabled(false);
									entryList.setEnabled(false);
									logCheck.setEnabled(false);
									executeCheck.setEnabled(false);					
									localMessageCheck.setEnabled(false);
									netMessageCheck.setEnabled(false);
									shutdownCheck.setEnabled(false);
									emailCheck.setEnabled(false);
									smsCheck.setEnabled(false);
									callCheck.setEnabled(false);
									logDelaySpinner.setEnabled(false);
									executeDelaySpinner.setEnabled(false);
									executeIntervalSpinner.setEnabled(false);
									executeFileField.setEnabled(false);
									localMessageDelaySpinner.setEnabled(false);
									localMessageIntervalSpinner.setEnabled(false);
									netMessageDelaySpinner.setEnabled(false);
									netMessageIntervalSpinner.setEnabled(false);
									shutdownDelaySpinner.setEnabled(false);
									emailDelaySpinner.setEnabled(false);
									smsDelaySpinner.setEnabled(false);
									callDelaySpinner.setEnabled(false);
									messageField.setEnabled(false);
									resetEntryButton.setEnabled(false);
									resetAllButton.setEnabled(false);
									browseButton.setEnabled(false);
				} else {
									// The alarm delay label and spinner, the entry label and the
									// list are the only widgets this branch turns back on.
									alarmDelayLabel.setEnabled(true);
									entryLabel.setEnabled(true);
									alarmDelaySpinner.setEnabled(true);
									entryList.setEnabled(true);
				}															
	}
	
	/**
	 * For entries k to to, counting both ends, in the table chosen by typeCombo, this turns log
	 * and local message on with zero delay, turns every other action off with zero delay and
	 * interval, and clears the file path. If k is greater than to, nothing is reset, and both
	 * bounds must be valid indices of the chosen array. Only the arrays change: the widgets keep
	 * their old values until refreshFields runs.
	 */
	final void resetEntries(int k, int to) {
					// Index -1 from an empty combo goes to the else branch and resets
					// jobStsEntries, which matches the table choice in refreshFields and
					// saveFields.
					if (typeCombo.getSelectedIndex() == 0) {
										for (int i = k; i <= to; i++) {
													IniSettings.jobEntries[i].log = 1;
													IniSettings.jobEntries[i].logDelay = 0;
													IniSettings.jobEntries[i].execute = 0;
													IniSettings.jobEntries[i].executeDelay = 0;
													IniSettings.jobEntries[i].executeInterval = 0;
													IniSettings.jobEntries[i].file = "";
													// Odd entries get 0 for the message intervals, even
													// entries get 60; everything else is the same for
													// both.
													if (i % 2 > 0) {
																// i starts at k and is never negative for valid
																// indices, so i % 2 > 0 marks odd entries. For
																// example, with k = 4 and to = 5, entry 4 gets
																// intervals of 60 and entry 5 gets intervals of 0.
																IniSettings.jobEntries[i].localMessage = 1;
																IniSettings.jobEntries[i].localMessageDelay = 0;
																IniSettings.jobEntries[i].localMessageInterval = 0;
																IniSettings.jobEntries[i].netMessage = 0;
																IniSettings.jobEntries[i].netMessageDelay = 0;
																IniSettings.jobEntries[i].netMessageInterval = 0;
													} else {			
																IniSettings.jobEntries[i].localMessage = 1;
																IniSettings.jobEntries[i].localMessageDelay = 0;
																IniSettings.jobEntries[i].localMessageInterval = 60;
																IniSettings.jobEntries[i].netMessage = 0;
																IniSettings.jobEntries[i].netMessageDelay = 0;
																IniSettings.jobEntries[i].netMessageInterval = 60;
													}
													IniSettings.jobEntries[i].shutdown = 0;
													IniSettings.jobEntries[i].shutdownDelay = 0;
													IniSettings.jobEntries[i].email = 0;
													IniSettings.jobEntries[i].emailDelay = 0;
													IniSettings.jobEntries[i].sms = 0;
													IniSettings.jobEntries[i].smsDelay = 0;
													IniSettings.jobEntries[i].call = 0;
													IniSettings.jobEntries[i].callDelay = 0;
										}
					} else {
										// The same defaults as the first loop, with the same odd
										// and even split, applied to jobStsEntries.
										for (int i = k; i <= to; i++) {
													IniSettings.jobStsEntries[i].log = 1;
													IniSettings.jobStsEntries[i].logDelay = 0;
													IniSettings.jobStsEntries[i].execute = 0;
													IniSettings.jobStsEntries[i].executeDelay = 0;
													IniSettings.jobStsEntries[i].executeInterval = 0;
													IniSettings.jobStsEntries[i].file = "";
													if (i % 2 > 0) {
																IniSettings.jobStsEntries[i].localMessage = 1;
																IniSettings.jobStsEntries[i].localMessageDelay = 0;
																IniSettings.jobStsEntries[i].localMessageInterval = 0;
																IniSettings.jobStsEntries[i].netMessage = 0;
																IniSettings.jobStsEntries[i].netMessageDelay = 0;
																IniSettings.jobStsEntries[i].netMessageInterval = 0;
													} else {		
																IniSettings.jobStsEntries[i].localMessage = 1;
																IniSettings.jobStsEntries[i].localMessageDelay = 0;
																IniSettings.jobStsEntries[i].localMessageInterval = 60;
																IniSettings.jobStsEntries[i].netMessage = 0;
																IniSettings.jobStsEntries[i].netMessageDelay = 0;
																IniSettings.jobStsEntries[i].netMessageInterval = 60;
													}
													IniSettings.jobStsEntries[i].shutdown = 0;
													IniSettings.jobStsEntries[i].shutdownDelay = 0;
													IniSettings.jobStsEntries[i].email = 0;
													IniSettings.jobStsEntries[i].emailDelay = 0;
													IniSettings.jobStsEntries[i].sms = 0;
													IniSettings.jobStsEntries[i].smsDelay = 0;
													IniSettings.jobStsEntries[i].call = 0;
													IniSettings.jobStsEntries[i].callDelay = 0;
										}										
					}
	}

			/**
			 * Treats str as a numeric key. A string that parses as an int is looked up with
			 * Language.getString, so "106" returns the text stored under key 106. Any string that
			 * does not parse is returned unchanged instead of throwing.
			 */
			private static String localize(String str) {  
					try {
						return Language.getString(Integer.parseInt(str));
					} catch (NumberFormatException n) {
					}
					return str;
			}

			/**
			 * Accessors give the listener classes access to the private widgets of a panel.
			 */
			JComboBox getTypeCombo() {
					return typeCombo;
			}

			JList getEntryList() {
					return entryList;
			}

			JCheckBox getLogCheck() {
					return logCheck;
			}

			JSpinner getLogDelaySpinner() {
					return logDelaySpinner;
			}

			JCheckBox getExecuteCheck() {
					return executeCheck;
			}

			JSpinner getExecuteDelaySpinner() {
					return executeDelaySpinner;
			}

			JSpinner getExecuteIntervalSpinner() {
					return executeIntervalSpinner;
			}

			JTextField getExecuteFileField() {
					return executeFileField;
			}

			JButton getBrowseButton() {
					return browseButton;
			}

			JCheckBox getLocalMessageCheck() {
					return localMessageCheck;
			}

			JSpinner getLocalMessageDelaySpinner() {
					return localMessageDelaySpinner;
			}

			JSpinner getLocalMessageIntervalSpinner() {
					return localMessageIntervalSpinner;
			}

			JCheckBox getNetMessageCheck() {
					return netMessageCheck;
			}

			JSpinner getNetMessageDelaySpinner() {
					return netMessageDelaySpinner;
			}

			JSpinner getNetMessageIntervalSpinner() {
					return netMessageIntervalSpinner;
			}

			JCheckBox getShutdownCheck() {
					return shutdownCheck;
			}

			JSpinner getShutdownDelaySpinner() {
					return shutdownDelaySpinner;
			}

			JCheckBox getEmailCheck() {
					return emailCheck;
			}

			JSpinner getEmailDelaySpinner() {
					return emailDelaySpinner;
			}

			JCheckBox getSmsCheck() {
					return smsCheck;
			}

			JSpinner getSmsDelaySpinner() {
					return smsDelaySpinner;
			}

			JCheckBox getCallCheck() {
					return callCheck;
			}

			JSpinner getCallDelaySpinner() {
					return callDelaySpinner;
			}
			
			/**
			 * Guard shared by refreshFields and saveFields: 1 lets saveFields write, and 0 makes
			 * it return at once. It starts at the byte default of 0, and the constructor sets it
			 * to 1 only after the first refresh.
			 */
			private byte updating;
			/**
			 * Together with disableJobsCheck, this spinner maps to a global IniSettings value.
			 * Every other entry widget maps to a field of the entry selected in the list.
			 */
			private JSpinner alarmDelaySpinner;
			/**
			 * Index 0, which is UPS because it is added first, selects jobEntries in
			 * refreshFields, saveFields and resetEntries. Index 1 (XTS) and -1 select
			 * jobStsEntries.
			 */
			private JComboBox typeCombo;
			private JScrollPane listScroll;
			/**
			 * The selected row index is used directly as the array index in both tables. The
			 * constructor first shows upsEntries in this list.
			 */
			private JList entryList;
			private JTextField messageField;
			private JCheckBox logCheck;
			private JSpinner logDelaySpinner;
			private JCheckBox executeCheck;
			private JSpinner executeDelaySpinner;
			private JSpinner executeIntervalSpinner;
			private JTextField executeFileField;
			private JButton browseButton;
			private JCheckBox localMessageCheck;
			private JSpinner localMessageDelaySpinner;
			private JSpinner localMessageIntervalSpinner;
			private JCheckBox netMessageCheck;
			private JSpinner netMessageDelaySpinner;
			private JSpinner netMessageIntervalSpinner;
			private JCheckBox shutdownCheck;
			private JSpinner shutdownDelaySpinner;
			private JCheckBox emailCheck;
			private JSpinner emailDelaySpinner;
			private JCheckBox smsCheck;
			private JSpinner smsDelaySpinner;
			private JCheckBox callCheck;
			private JSpinner callDelaySpinner;
			/**
			 * Each model holds thirty names filled in the constructor, one per index. Only
			 * upsEntries is set on the list in this class, and both models are visible to the rest
			 * of the package.
			 */
			DefaultListModel upsEntries;
			DefaultListModel xtsEntries;
			private JCheckBox disableJobsCheck;
			private JButton resetAllButton;	
			private JButton resetEntryButton;
			private JPanel mainPanel;
			private JPanel topPanel;
			private JPanel upsPanel;
			private JLabel titleLabel;
			private JLabel iconLabel;
			private JPanel optionsPanel;
			private JPanel leftPanel;
			private JPanel alarmDelayPanel;
			private JLabel alarmDelayLabel;
			private JLabel entryLabel;
			private JSeparator separator;
			private JPanel rightPanel;
			private JPanel fieldsPanel;
			private JLabel jobColumnLabel;
			private JLabel delayColumnLabel;
			private JLabel intervalColumnLabel;
			private JLabel fileColumnLabel;
			private JPanel spacerOne;
			private JPanel spacerTwo;
			private JPanel textPanel;
			private JPanel spacerThree;
			private JPanel spacerFour;
			private JPanel spacerFive;
			private JPanel spacerSix;
			private JPanel spacerSeven;
			private JPanel spacerEight;
			private JPanel spacerNine;
			private JPanel spacerTen;
			private JPanel spacerEleven;
			private JPanel spacerTwelve;
			private JPanel buttonPanel;
			private JPanel spacerThirteen;
			private JPanel bottomPanel;
			/**
			 * The smaller of the screen width and four thirds of the screen height. makeInsets
			 * measures every inset in thousandths of this value.
			 */
			private int baseSize;
			/**
			 * This is 1 except at one exact screen size. makeInsets multiplies vertical insets by
			 * it and divides horizontal insets by it.
			 */
			private double scale;
	

	/** Creates the settings panel. */
	public UpsSettingsPanel() {
						// The screen size is read once here. Insets built from it do not follow
						// later changes in resolution.
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						Dimension screenSize = toolkit.getScreenSize();				
						// On a 1920x1080 screen, 4 * 1080 / 3 = 1440, which is smaller than 1920,
						// so baseSize is 1440. On a 1280x1024 screen, 4 * 1024 / 3 = 1365 in
						// integer arithmetic, so the width of 1280 is used.
						baseSize = Math.min(4 * screenSize.height / 3, screenSize.width);
						scale = 1;
						// Only an exact 1280x1024 screen gets a scale of 1.6 / 1.5, about 1.0667.
						// Any other size, even a near one, keeps a scale of 1.
						if ((screenSize.height == 1024) && (screenSize.width == 1280))
							scale = 1.6 / 1.5;
						int width = (int) (baseSize * Math.sqrt(.265869140625) / scale);
						int height = (int) (baseSize * Math.sqrt(.20610969449266978) * scale);
						new Dimension(width, height);
						// All widgets are created before any of them is set up, so the text and
						// layout calls below can refer to any of them in any order.
						mainPanel = new JPanel();
						topPanel = new JPanel();
						upsPanel = new JPanel();
						titleLabel = new JLabel();
						iconLabel = new JLabel();
						optionsPanel = new JPanel();
						leftPanel = new JPanel();
						disableJobsCheck = new JCheckBox();
						alarmDelayPanel = new JPanel();
						alarmDelayLabel = new JLabel();
						alarmDelaySpinner = new JSpinner();
						typeCombo = new JComboBox();
						entryList = new JList();
						// The scroll pane wraps entryList from the moment it is created, so the
						// layout adds listScroll rather than the list itself.
						listScroll = new JScrollPane(entryList);
						entryLabel = new JLabel();
						messageField = new JTextField("");						
						separator = new JSeparator(JSeparator.VERTICAL);
						rightPanel = new JPanel();
						fieldsPanel = new JPanel();
						jobColumnLabel = new JLabel();
						delayColumnLabel = new JLabel();
						intervalColumnLabel = new JLabel();
						fileColumnLabel = new JLabel();
						logCheck = new JCheckBox();
						logDelaySpinner = new JSpinner();
						spacerOne = new JPanel();
						spacerTwo = new JPanel();
						executeCheck = new JCheckBox();
						executeDelaySpinner = new JSpinner();
						executeIntervalSpinner = new JSpinner();
						textPanel = new JPanel();
						executeFileField = new JTextField("");
						browseButton = new JButton();
						localMessageCheck = new JCheckBox();
						localMessageDelaySpinner = new JSpinner();
						localMessageIntervalSpinner = new JSpinner();
						spacerThree = new JPanel();
						netMessageCheck = new JCheckBox();
						netMessageDelaySpinner = new JSpinner();
						netMessageIntervalSpinner = new JSpinner();
						spacerFour = new JPanel();
						shutdownCheck = new JCheckBox();
						shutdownDelaySpinner = new JSpinner();
						spacerFive = new JPanel();
						spacerSix = new JPanel();
						emailCheck = new JCheckBox();
						emailDelaySpinner = new JSpinner();
						spacerSeven = new JPanel();
						spacerEight = new JPanel();
						smsCheck = new JCheckBox();
						smsDelaySpinner = new JSpinner();
						spacerNine = new JPanel();
						spacerTen = new JPanel();
						callCheck = new JCheckBox();
						callDelaySpinner = new JSpinner();
						spacerEleven = new JPanel();
						spacerTwelve = new JPanel();
						buttonPanel = new JPanel();
						spacerThirteen = new JPanel();
						resetAllButton = new JButton();
						resetEntryButton = new JButton();
						bottomPanel = new JPanel();						
						mainPanel.setLayout(new GridBagLayout());
						topPanel.setLayout(new GridBagLayout());
						// Every widget text goes through localize. Numeric keys are looked up in
						// Language, and any other string is used as it is.
						upsPanel.setBorder(BorderFactory.createTitledBorder(localize("72")));
						upsPanel.setLayout(new GridBagLayout());
						titleLabel.setText(localize("321"));
						iconLabel.setText(localize(""));
						optionsPanel.setBorder(BorderFactory.createTitledBorder(localize("168")));
						optionsPanel.setLayout(new GridBagLayout());
						leftPanel.setLayout(new GridBagLayout());
						disableJobsCheck.setText(localize("78"));
						alarmDelayPanel.setLayout(new GridBagLayout());
						alarmDelayLabel.setText(localize("312"));
						entryLabel.setText(localize("101"));
						rightPanel.setLayout(new GridBagLayout());
						fieldsPanel.setLayout(new GridBagLayout());
						jobColumnLabel.setText(localize("102"));
						delayColumnLabel.setText(localize("103"));
						intervalColumnLabel.setText(localize("104"));
						fileColumnLabel.setText(localize("105"));
						logCheck.setText(localize("106"));
						// The zero-size spacer panels fill the grid cells in rows that have no
						// interval spinner or file field, so every row has four cells and the
						// columns line up. The spacers in column 3 carry weightx 1 and take up any
						// extra width.
						spacerOne.setPreferredSize(new Dimension(0, 0));
						spacerTwo.setPreferredSize(new Dimension(0, 0));
						executeCheck.setText(localize("107"));
						textPanel.setLayout(new GridBagLayout());
						browseButton.setText(localize(""));
						localMessageCheck.setText(localize("108"));
						spacerThree.setPreferredSize(new Dimension(0, 0));
						netMessageCheck.setText(localize("109"));
						spacerFour.setPreferredSize(new Dimension(0, 0));
						shutdownCheck.setText(localize("110"));
						spacerFive.setPreferredSize(new Dimension(0, 0));
						spacerSix.setPreferredSize(new Dimension(0, 0));
						emailCheck.setText(localize("111"));
						spacerSeven.setPreferredSize(new Dimension(0, 0));
						spacerEight.setPreferredSize(new Dimension(0, 0));
						smsCheck.setText(localize("112"));
						spacerNine.setPreferredSize(new Dimension(0, 0));
						spacerTen.setPreferredSize(new Dimension(0, 0));
						callCheck.setText(localize("113"));
						spacerEleven.setPreferredSize(new Dimension(0, 0));
						spacerTwelve.setPreferredSize(new Dimension(0, 0));
						buttonPanel.setLayout(new GridBagLayout());
						spacerThirteen.setPreferredSize(new Dimension(0, 0));
						resetAllButton.setText(localize("116"));
						resetEntryButton.setText(localize("117"));
						// bottomPanel has no content. It gets weighty 1 in rightPanel, so it takes
						// the spare height and pushes the fields and buttons to the top.
						bottomPanel.setPreferredSize(new Dimension(0, 0));
						// topPanel has weighty 0 and optionsPanel has weighty 1, so all extra
						// height goes to the options area.
						mainPanel.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						mainPanel.add(optionsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						// upsPanel has weightx 0 and iconLabel has weightx 1, so extra width goes
						// to the icon. The icon's top inset of 10 thousandths is about 14 pixels
						// when baseSize is 1440.
						topPanel.add(upsPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						topPanel.add(iconLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(10, 2, 2, 2), 0, 0));
						upsPanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						// The left and right halves both have weightx 1 and the separator has 0,
						// so extra width is split equally between the two halves.
						optionsPanel.add(leftPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						optionsPanel.add(separator, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						optionsPanel.add(rightPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						// In leftPanel, only the list scroll pane in row 3 has weighty 1, so the
						// list grows with the panel while the other rows keep their preferred
						// heights.
						leftPanel.add(disableJobsCheck, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						leftPanel.add(alarmDelayPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						leftPanel.add(typeCombo, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						leftPanel.add(listScroll, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						leftPanel.add(entryLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						leftPanel.add(messageField, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						alarmDelayPanel.add(alarmDelayLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						alarmDelayPanel.add(alarmDelaySpinner, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						rightPanel.add(fieldsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						rightPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						rightPanel.add(bottomPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						// The header row sits above columns for the check boxes, delays, intervals
						// and the file field. Only the file column has weightx 1.
						fieldsPanel.add(jobColumnLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(delayColumnLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(intervalColumnLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(fileColumnLabel, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(logCheck, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(logDelaySpinner, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerOne, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(spacerTwo, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));						
						fieldsPanel.add(executeCheck, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(executeDelaySpinner, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(executeIntervalSpinner, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(textPanel, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(localMessageCheck, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(localMessageDelaySpinner, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(localMessageIntervalSpinner, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerThree, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(netMessageCheck, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(netMessageDelaySpinner, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(netMessageIntervalSpinner, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerFour, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(shutdownCheck, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(shutdownDelaySpinner, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerFive, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(spacerSix, new GridBagConstraints(3, 5, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(emailCheck, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(emailDelaySpinner, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerSeven, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(spacerEight, new GridBagConstraints(3, 6, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(smsCheck, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(smsDelaySpinner, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerNine, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(spacerTen, new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						// The call row carries weighty 1, so any extra height that fieldsPanel
						// gets goes to this last row and not between the rows above it.
						fieldsPanel.add(callCheck, new GridBagConstraints(0, 8, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(callDelaySpinner, new GridBagConstraints(1, 8, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						fieldsPanel.add(spacerEleven, new GridBagConstraints(2, 8, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						fieldsPanel.add(spacerTwelve, new GridBagConstraints(3, 8, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						// Inside textPanel, the path field takes all spare width and the browse
						// button keeps its preferred width.
						textPanel.add(executeFileField, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
						textPanel.add(browseButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));						
						// spacerThirteen has weightx 1 and pushes both reset buttons to the right
						// edge of buttonPanel.
						buttonPanel.add(spacerThirteen, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
						buttonPanel.add(resetAllButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
						buttonPanel.add(resetEntryButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));						
						// BorderLayout.CENTER makes mainPanel fill this panel completely.
						setLayout(new BorderLayout());
						add(mainPanel, BorderLayout.CENTER);												
						int k;
						// The logo comes from a static field of Upsetup, so that field must
						// already be set when this constructor runs. A null value just shows no
						// icon.
						iconLabel.setIcon(Upsetup.logoIcon);
						// The relative path is resolved against the package of Upsetup, so the
						// image must sit in an images folder next to that class.
						browseButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/folder_out.png")));												
						// Every listener is attached before the list models are filled, the first
						// refresh runs and the combo items are added. Any changes the code below
						// makes to these widgets can therefore reach them.
						typeCombo.addItemListener(new ModelSwitchItemListener(this));
						messageField.getDocument().addDocumentListener(new MessageDocumentListener(this));
						executeFileField.getDocument().addDocumentListener(new ExecuteFileDocumentListener(this));
						browseButton.addActionListener(new BrowseFileActionListener(this));
						netMessageIntervalSpinner.addChangeListener(new NetMessageIntervalSaveListener(this));
						localMessageIntervalSpinner.addChangeListener(new LocalMessageIntervalSaveListener(this));
						executeIntervalSpinner.addChangeListener(new ExecuteIntervalSaveListener(this));
						callDelaySpinner.addChangeListener(new CallDelaySaveListener(this));
						smsDelaySpinner.addChangeListener(new SmsDelaySaveListener(this));
						emailDelaySpinner.addChangeListener(new EmailDelaySaveListener(this));
						shutdownDelaySpinner.addChangeListener(new ShutdownDelaySaveListener(this));
						netMessageDelaySpinner.addChangeListener(new NetMessageDelaySaveListener(this));
						localMessageDelaySpinner.addChangeListener(new LocalMessageDelaySaveListener(this));
						executeDelaySpinner.addChangeListener(new ExecuteDelaySaveListener(this));
						logDelaySpinner.addChangeListener(new LogDelaySaveListener(this));
						callCheck.addItemListener(new EnableCallDelayListener(this));
						smsCheck.addItemListener(new EnableSmsDelayListener(this));
						emailCheck.addItemListener(new EnableEmailDelayListener(this));
						shutdownCheck.addItemListener(new EnableShutdownDelayListener(this));
						netMessageCheck.addItemListener(new EnableNetMessageListener(this));
						localMessageCheck.addItemListener(new EnableLocalMessageListener(this));
						executeCheck.addItemListener(new EnableExecuteListener(this));
						logCheck.addItemListener(new EnableLogDelayListener(this));
						// This listener is attached to the master check box, which refreshFields
						// sets from IniSettings.disableJobs on every call.
						disableJobsCheck.addItemListener(new DisableJobsListener(this));					
						resetEntryButton.addActionListener(new ResetEntryListener(this));
						resetAllButton.addActionListener(new ResetAllEntriesListener(this));
						entryList.addListSelectionListener(new EntrySelectionListener(this));							
						upsEntries = new DefaultListModel();
						xtsEntries = new DefaultListModel();
						// Indices 0 to 21 take their names from keys 79 to 100 (k + 79). Indices
						// 22 to 29 take keys 384 to 391 (k + 362).
						for (k = 0; k < 30; k++) {
									if (k < 22) 
										upsEntries.addElement(Language.getString(k + 79));
									else
										upsEntries.addElement(Language.getString(k + 362));
						}
						// Indices 0 to 21 take keys 400 to 421 (k + 400). Indices 22 to 29 use the
						// same keys 384 to 391 as upsEntries, so the last eight names are the same
						// in both lists.
						for (k = 0; k < 30; k++) {
									if (k < 22) 
										xtsEntries.addElement(Language.getString(k + 400));
									else
										xtsEntries.addElement(Language.getString(k + 362));
						}
		  			// No row is selected after setModel, so the first refreshFields finds k = -1.
		  			// It only sets disableJobsCheck and the enabled states, and it leaves updating
		  			// at 0.
		  			entryList.setModel(upsEntries);
		  			refreshFields();
		  			// saveFields writes only from this point on. Before this line, a save
		  			// triggered during construction does nothing.
		  			updating = 1;
		  			// updateEnabled reads the check box that refreshFields has just set, so it
		  			// writes the same disableJobs value back and disables the entry widgets if the
		  			// flag is set. The zero minimums that follow are applied only after this first
		  			// load, and the casts work because a default JSpinner uses a
		  			// SpinnerNumberModel.
		  			updateEnabled();
		  			((SpinnerNumberModel)logDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)executeDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)localMessageDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)netMessageDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)shutdownDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)emailDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)smsDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)callDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)alarmDelaySpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)executeIntervalSpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)localMessageIntervalSpinner.getModel()).setMinimum(new Integer(0));
		  			((SpinnerNumberModel)netMessageIntervalSpinner.getModel()).setMinimum(new Integer(0));
		  			// Adding the first item to the empty combo makes it the selection, so the
		  			// index changes from -1 to 0 and the item listener registered above sees that
		  			// change. UPS therefore goes with jobEntries, and XTS at index 1 goes with
		  			// jobStsEntries.
		  			typeCombo.addItem("UPS");
		  			typeCombo.addItem("XTS");
		 }
		 
		 /* Insets are given in thousandths of the base size and scaled to the screen. */
		 private Insets makeInsets(int top, int left, int bottom, int right) {
				  // (baseSize * top + 500) / 1000 is integer division, which rounds to the nearest
				  // thousandth of baseSize before scale is applied. With baseSize 1440 and scale
				  // 1, top 2 gives (2880 + 500) / 1000 = 3, and 0 gives 0.
				  int topInset = (int) ((baseSize * top + 500) / 1000 * scale);
			      int bottomInset = (int) ((baseSize * bottom + 500) / 1000 * scale);
			      // Horizontal insets divide by scale, whereas vertical ones multiply. At
			      // 1280x1024, baseSize is 1280 and scale is about 1.0667: an inset of 2 rounds to
			      // 3, becomes 3 vertically (3 * 1.0667 = 3.2, cut to 3) and 2 horizontally (3 /
			      // 1.0667 = 2.81, cut to 2).
			      int leftInset = (int) ((baseSize * left + 500) / 1000 / scale);
			      int rightInset = (int) ((baseSize * right + 500) / 1000 / scale); 
			      return new Insets(topInset, leftInset, bottomInset, rightInset);
		}
}
