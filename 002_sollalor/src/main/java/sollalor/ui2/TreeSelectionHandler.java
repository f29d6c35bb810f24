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
        final ParameterType selected = (ParameterType)EditorPanel.getTree(owner).getLastSelectedPathComponent();

        if(selected != null)
        {
            // Both tables are built from the same names of the selected group, the flag telling
            // which side each model shows.
            EditorPanel.getIncludedTable(owner).setModel(new SettingsTableModel(true, sollalor.IniSettings.groups[selected.index].names));
            EditorPanel.getExcludedTable(owner).setModel(new SettingsTableModel(false, sollalor.IniSettings.groups[selected.index].names));
        }

        EditorPanel.getIncludeAllButton(owner).setEnabled(selected != null);

        EditorPanel.getExcludeAllButton(owner).setEnabled(selected != null);

        EditorPanel.getIncludedTable(owner).setEnabled(selected != null);

        EditorPanel.getExcludedTable(owner).setEnabled(selected != null);

        // Single include and exclude stay off after any tree change until a table row is picked.
        EditorPanel.getIncludeButton(owner).setEnabled(false);

        EditorPanel.getExcludeButton(owner).setEnabled(false);

        EditorPanel.getFirstLimitCheckBox(owner).setEnabled(selected != null);

        EditorPanel.getSecondLimitCheckBox(owner).setEnabled(selected != null);

        if(selected == null)
        {
            EditorPanel.getIndexComboBox(owner).setEnabled(false);

            EditorPanel.getIndexLabel(owner).setEnabled(false);
        }

        // The third limit only makes sense when the first or second limit is on; with neither
        // ticked it is disabled and cleared.
        final boolean isUnchecked = (!EditorPanel.getSecondLimitCheckBox(owner).isSelected() && !EditorPanel.getFirstLimitCheckBox(owner).isSelected());
        EditorPanel.getThirdLimitCheckBox(owner).setEnabled(!isUnchecked && (selected != null));

        if(isUnchecked)
        {
            EditorPanel.getThirdLimitCheckBox(owner).setSelected(false);
        }

        // With nothing selected the calls below throw and the catch block resets the controls.
        try
        {
            // Ordering needs at least two children, so a group with zero or one child leaves move,
            // sort and index controls off.
            EditorPanel.getMoveUpButton(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getMoveDownButton(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getSortButton(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getIndexLabel(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getIndexComboBox(owner).setEnabled(selected.getChildCount() > 1);

            EditorPanel.getIndexComboBox(owner).setSelectedIndex(sollalor.IniSettings.groups[selected.index].selectedIndex);

            // The spinner never shows below 1 even when the stored first limit is 0 or negative,
            // e.g. stored 0 shows 1 with the box unticked.
            EditorPanel.getFirstLimitSpinner(owner).setValue(new Integer(Math.max(1, sollalor.IniSettings.groups[selected.index].firstLimit)));
            EditorPanel.getSecondLimitSpinner(owner).setValue(new Integer(sollalor.IniSettings.groups[selected.index].secondLimit));
            EditorPanel.getThirdLimitSpinner(owner).setValue(new Integer(sollalor.IniSettings.groups[selected.index].thirdLimit));

            // A limit counts as active only when its stored value is above zero; the check boxes
            // are derived from that, not stored apart.
            if(sollalor.IniSettings.groups[selected.index].firstLimit > 0)
            {
                EditorPanel.getFirstLimitCheckBox(owner).setSelected(true);
            }
            else
            {
                EditorPanel.getFirstLimitCheckBox(owner).setSelected(false);
            }

            if(sollalor.IniSettings.groups[selected.index].secondLimit > 0)
            {
                EditorPanel.getSecondLimitCheckBox(owner).setSelected(true);
            }
            else
            {
                EditorPanel.getSecondLimitCheckBox(owner).setSelected(false);
            }

            if(sollalor.IniSettings.groups[selected.index].thirdLimit > 0)
            {
                EditorPanel.getThirdLimitCheckBox(owner).setSelected(true);
            }
            else
            {
                EditorPanel.getThirdLimitCheckBox(owner).setSelected(false);
            }
        }
        catch(final Exception _exception)
        {
            // Resets to the neutral state: first spinner at its minimum 1, the others at 0, all
            // limit boxes unticked.
            EditorPanel.getMoveUpButton(owner).setEnabled(false);

            EditorPanel.getMoveDownButton(owner).setEnabled(false);

            EditorPanel.getSortButton(owner).setEnabled(false);

            EditorPanel.getFirstLimitSpinner(owner).setValue(new Integer(1));
            EditorPanel.getSecondLimitSpinner(owner).setValue(new Integer(0));
            EditorPanel.getThirdLimitSpinner(owner).setValue(new Integer(0));
            EditorPanel.getFirstLimitCheckBox(owner).setSelected(false);
            EditorPanel.getSecondLimitCheckBox(owner).setSelected(false);
            EditorPanel.getThirdLimitCheckBox(owner).setSelected(false);

            _exception.printStackTrace();
        }
    }
}
