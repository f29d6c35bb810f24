package sollalor.ui2;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Keeps the editor controls in step with the tree: rebuilds both settings tables and enables or
 * resets the buttons, limit boxes and spinners for the chosen node.
 */
final class TreeSelectionHandler implements TreeSelectionListener
{
    private final ParallelGroupsDialog owner;

    TreeSelectionHandler(ParallelGroupsDialog owner)
    {
        this.owner = owner;
    }

    public final void valueChanged(final TreeSelectionEvent _arg)
    {
        // Null when the selection is cleared; every later step branches on that.
        final GroupTreeNode selected = (GroupTreeNode)ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent();
        // The group's stored limits (battery runtime, system and UPS shutdown delay) and their
        // Allowed flags, taken before the first control is set: the limit boxes' and spinners'
        // listeners write what the controls show into the selected group.
        final sollalor.GroupEntry group = (selected == null) ? null : sollalor.IniSettings.groupEntries[selected.index];
        final int[] stored = (group == null) ? null : new int[] {group.batteryRuntimeShutdown, group.systemShutdownDelay, group.upsShutdownDelay, group.allowedBatteryShutdown, group.allowedSystemShutdown, group.allowedUpsShutdown};

        if(selected != null)
        {
            // Both tables are built from the same names of the selected group, the flag telling
            // which side each model shows.
            ParallelGroupsDialog.getMemberTable(owner).setModel(new GroupUpsTableModel(true, sollalor.IniSettings.groupEntries[selected.index].upsList));
            ParallelGroupsDialog.getAvailableTable(owner).setModel(new GroupUpsTableModel(false, sollalor.IniSettings.groupEntries[selected.index].upsList));
        }

        ParallelGroupsDialog.getEditNodeButton(owner).setEnabled(selected != null);

        ParallelGroupsDialog.getRemoveNodeButton(owner).setEnabled(selected != null);

        ParallelGroupsDialog.getMemberTable(owner).setEnabled(selected != null);

        ParallelGroupsDialog.getAvailableTable(owner).setEnabled(selected != null);

        // Single include and exclude stay off after any tree change until a table row is picked.
        ParallelGroupsDialog.getAddMemberButton(owner).setEnabled(false);

        ParallelGroupsDialog.getRemoveMemberButton(owner).setEnabled(false);

        ParallelGroupsDialog.getLowBatteryCheck(owner).setEnabled(selected != null);

        ParallelGroupsDialog.getSystemShutdownCheck(owner).setEnabled(selected != null);

        if(selected == null)
        {
            ParallelGroupsDialog.getRedundancyCombo(owner).setEnabled(false);

            ParallelGroupsDialog.getRedundancyLabel(owner).setEnabled(false);
        }

        // The UPS shutdown box only makes sense when the system or battery shutdown box is on;
        // with neither ticked it is disabled and cleared.
        final boolean isUnchecked = (!ParallelGroupsDialog.getSystemShutdownCheck(owner).isSelected() && !ParallelGroupsDialog.getLowBatteryCheck(owner).isSelected());
        ParallelGroupsDialog.getUpsShutdownCheck(owner).setEnabled(!isUnchecked && (selected != null));

        if(isUnchecked)
        {
            ParallelGroupsDialog.getUpsShutdownCheck(owner).setSelected(false);
        }

        // With nothing selected the calls below throw and the catch block resets the controls.
        try
        {
            // A parallel group needs at least two UPS, so a group with zero or one child leaves the
            // event group (gear) and index controls off.
            ParallelGroupsDialog.getGroupEventsButton(owner).setEnabled(selected.getChildCount() > 1);

            ParallelGroupsDialog.getRedundancyLabel(owner).setEnabled(selected.getChildCount() > 1);

            ParallelGroupsDialog.getRedundancyCombo(owner).setEnabled(selected.getChildCount() > 1);

            ParallelGroupsDialog.getRedundancyCombo(owner).setSelectedIndex(sollalor.IniSettings.groupEntries[selected.index].redundancyLevel);

            // The spinner never shows below 1 even when the stored first limit is 0 or negative,
            // e.g. stored 0 shows 1 with the box unticked.
            ParallelGroupsDialog.getLowBatterySpinner(owner).setValue(new Integer(Math.max(1, stored[0])));
            ParallelGroupsDialog.getSystemShutdownSpinner(owner).setValue(new Integer(stored[1]));
            ParallelGroupsDialog.getUpsShutdownSpinner(owner).setValue(new Integer(stored[2]));

            // A limit counts as active only when its stored value is above zero; the check boxes
            // are derived from that, not stored apart.
            if(stored[0] > 0)
            {
                ParallelGroupsDialog.getLowBatteryCheck(owner).setSelected(true);
            }
            else
            {
                ParallelGroupsDialog.getLowBatteryCheck(owner).setSelected(false);
            }

            if(stored[1] > 0)
            {
                ParallelGroupsDialog.getSystemShutdownCheck(owner).setSelected(true);
            }
            else
            {
                ParallelGroupsDialog.getSystemShutdownCheck(owner).setSelected(false);
            }

            if(stored[2] > 0)
            {
                ParallelGroupsDialog.getUpsShutdownCheck(owner).setSelected(true);
            }
            else
            {
                ParallelGroupsDialog.getUpsShutdownCheck(owner).setSelected(false);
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
            ParallelGroupsDialog.getGroupEventsButton(owner).setEnabled(false);

            ParallelGroupsDialog.getLowBatterySpinner(owner).setValue(new Integer(1));
            ParallelGroupsDialog.getSystemShutdownSpinner(owner).setValue(new Integer(0));
            ParallelGroupsDialog.getUpsShutdownSpinner(owner).setValue(new Integer(0));
            ParallelGroupsDialog.getLowBatteryCheck(owner).setSelected(false);
            ParallelGroupsDialog.getSystemShutdownCheck(owner).setSelected(false);
            ParallelGroupsDialog.getUpsShutdownCheck(owner).setSelected(false);

            _exception.printStackTrace();
        }
    }
}
