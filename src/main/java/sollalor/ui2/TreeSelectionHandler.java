package sollalor.ui2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Keeps the editor controls in step with the tree: rebuilds both settings tables and enables or
 * resets the buttons, limit boxes and spinners for the chosen node.
 */
final class TreeSelectionHandler implements TreeSelectionListener
{
    private final EditorPanel owner;

    TreeSelectionHandler(EditorPanel owner)
    {
        this.owner = owner;
    }

    public final void valueChanged(final TreeSelectionEvent _arg)
    {
        // Null when the selection is cleared; every later step branches on that.
        final ParameterType selected = (ParameterType)EditorPanel.getSettingsTree(owner).getLastSelectedPathComponent();
        // The group's stored limits (battery runtime, system and UPS shutdown delay) and their
        // Allowed flags, taken before the first control is set: the limit boxes' and spinners'
        // listeners write what the controls show into the selected group.
        final sollalor.GroupEntry group = (selected == null) ? null : sollalor.IniSettings.groupEntries[selected.index];
        final int[] stored = (group == null) ? null : new int[] {group.batteryRuntimeShutdown, group.systemShutdownDelay, group.upsShutdownDelay, group.allowedBatteryShutdown, group.allowedSystemShutdown, group.allowedUpsShutdown};

        if(selected != null)
        {
            // Both tables are built from the same names of the selected group, the flag telling
            // which side each model shows.
            EditorPanel.getMemberTable(owner).setModel(new GroupUpsTableModel(true, sollalor.IniSettings.groupEntries[selected.index].upsList));
            EditorPanel.getAvailableTable(owner).setModel(new GroupUpsTableModel(false, sollalor.IniSettings.groupEntries[selected.index].upsList));
        }

        EditorPanel.getEditNodeButton(owner).setEnabled(selected != null);

        EditorPanel.getRemoveNodeButton(owner).setEnabled(selected != null);

        EditorPanel.getMemberTable(owner).setEnabled(selected != null);

        EditorPanel.getAvailableTable(owner).setEnabled(selected != null);

        // Single include and exclude stay off after any tree change until a table row is picked.
        EditorPanel.getAddMemberButton(owner).setEnabled(false);

        EditorPanel.getRemoveMemberButton(owner).setEnabled(false);

        EditorPanel.getLowBatteryCheck(owner).setEnabled(selected != null);

        EditorPanel.getSystemShutdownCheck(owner).setEnabled(selected != null);

        if(selected == null)
        {
            EditorPanel.getRedundancyCombo(owner).setEnabled(false);

            EditorPanel.getRedundancyLabel(owner).setEnabled(false);
        }

        // The UPS shutdown box only makes sense when the system or battery shutdown box is on;
        // with neither ticked it is disabled and cleared.
        final boolean isUnchecked = (!EditorPanel.getSystemShutdownCheck(owner).isSelected() && !EditorPanel.getLowBatteryCheck(owner).isSelected());
        EditorPanel.getUpsShutdownCheck(owner).setEnabled(!isUnchecked && (selected != null));

        if(isUnchecked)
        {
            EditorPanel.getUpsShutdownCheck(owner).setSelected(false);
        }

        // With nothing selected the calls below throw and the catch block resets the controls.
        try
        {
            // A parallel group needs at least two UPS, so a group with zero or one child leaves the
            // event group (gear) and index controls off.
            EditorPanel.getGroupEventsButton(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getRedundancyLabel(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getRedundancyCombo(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getRedundancyCombo(owner).setSelectedIndex(sollalor.IniSettings.groupEntries[selected.index].redundancyLevel);

            // The spinner never shows below 1 even when the stored first limit is 0 or negative,
            // e.g. stored 0 shows 1 with the box unticked.
            EditorPanel.getLowBatterySpinner(owner).setValue(new Integer(Math.max(1, stored[0])));
            EditorPanel.getSystemShutdownSpinner(owner).setValue(new Integer(stored[1]));
            EditorPanel.getUpsShutdownSpinner(owner).setValue(new Integer(stored[2]));

            // A limit counts as active only when its stored value is above zero; the check boxes
            // are derived from that, not stored apart.
            if(stored[0] > 0)
            {
                EditorPanel.getLowBatteryCheck(owner).setSelected(true);
            }
            else
            {
                EditorPanel.getLowBatteryCheck(owner).setSelected(false);
            }

            if(stored[1] > 0)
            {
                EditorPanel.getSystemShutdownCheck(owner).setSelected(true);
            }
            else
            {
                EditorPanel.getSystemShutdownCheck(owner).setSelected(false);
            }

            if(stored[2] > 0)
            {
                EditorPanel.getUpsShutdownCheck(owner).setSelected(true);
            }
            else
            {
                EditorPanel.getUpsShutdownCheck(owner).setSelected(false);
            }

            // The controls set, the group's stored limits and flags go back.
            group.batteryRuntimeShutdown = stored[0];
            group.systemShutdownDelay = stored[1];
            group.upsShutdownDelay = stored[2];
            group.allowedBatteryShutdown = (byte)stored[3];
            group.allowedSystemShutdown = (byte)stored[4];
            group.allowedUpsShutdown = (byte)stored[5];
        }
        catch(final Exception _exception)
        {
            // Resets to the neutral state: first spinner at its minimum 1, the others at 0, all
            // limit boxes unticked.
            EditorPanel.getGroupEventsButton(owner).setEnabled(false);

            EditorPanel.getLowBatterySpinner(owner).setValue(new Integer(1));
            EditorPanel.getSystemShutdownSpinner(owner).setValue(new Integer(0));
            EditorPanel.getUpsShutdownSpinner(owner).setValue(new Integer(0));
            EditorPanel.getLowBatteryCheck(owner).setSelected(false);
            EditorPanel.getSystemShutdownCheck(owner).setSelected(false);
            EditorPanel.getUpsShutdownCheck(owner).setSelected(false);

            _exception.printStackTrace();
        }
    }
}
