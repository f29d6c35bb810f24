package sollalor.diagram;

import javax.swing.DefaultListModel;

import sollalor.BitFlags;
import sollalor.Language;
import sollalor.UpsStatus;

//
// Refresh the status lists in the UPS Diagram Panel.
// Methods will determine which entries to add or remove
// to the status window based on the UPS type and the current alarm list.
//
public final class ListHelper {
    //
    // Define object arrays for the different alarm lists.
    //
    private static Object[][] statusEntries = new Object[84][];
    /**
     * Each entry is a {Boolean, message} pair; the lists are matched by the identity of these
     * shared arrays, since Object[] equals is reference equality.
     */
    private static Object[][] alarmEntries = new Object[221][];
    private static Object[][] eventEntriesOff = new Object[48][];   // for events view
    private static Object[][] eventEntriesOn = new Object[48][];   // for events view
    private static Object[][] inputEntries = new Object[54][];
    private static Object[][] outputEntries = new Object[116][];

    ////////////////////////////////////////////
    //
    // Constructor
    //
    public ListHelper()
    {
    }

    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    //
    // The following two methods manage the "statusEntries" list:
    //
    // Based on the current data, either:
    //
    //       add or remove the entry at the given 'entryNumber' position.
    //
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    //
    // Add an entry to the list
    //
    private static void addStatusEntry(DefaultListModel list, int entryNumber) {
        // Add the entry if it is not already in the list
        if (!list.contains( statusEntries[entryNumber] ))
            list.addElement( statusEntries[entryNumber] );
    } // addStatusEntry()


    //
    // Remove an entry from the list
    //
    private static void removeStatusEntry(DefaultListModel list, int entryNumber) {
        // Remove the entry if it is in the list
        if (list.contains( statusEntries[entryNumber] ))
            list.removeElement( statusEntries[entryNumber] );
    } // removeStatusEntry()


    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    //
    // The following two methods manage the "alarmEntries" list:
    //
    // Based on the current data, either:
    //
    //       add or remove the entry at the given 'entryNumber' position.
    //
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    
    //
    // Add an entry to the list
    //
    private static void addAlarmEntry(DefaultListModel list, int entryNumber) {
        // Add the entry if it is not already in the list
        if (!list.contains( alarmEntries[entryNumber] ))
            list.addElement( alarmEntries[entryNumber] );
    } // addAlarmEntry()


    //
    // Remove an entry from the list
    //
    private static void removeAlarmEntry(DefaultListModel list, int entryNumber) {
        // Remove the entry if it is in the list
        if (list.contains( alarmEntries[entryNumber] ))
            list.removeElement( alarmEntries[entryNumber] );
    } // removeAlarmEntry()


    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    //
    // The following two methods manage the "inputEntries" list:
    //
    // Based on the current data, either:
    //
    //       add or remove the entry at the given 'entryNumber' position.
    //
    //////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////

    
    //
    // Add an entry to the list
    //
    private static void addInputEntry(DefaultListModel list, int entryNumber) {
        // Add the entry if it is not already in the list
        if (!list.contains( inputEntries[entryNumber] ))
            list.addElement( inputEntries[entryNumber] );
    } // addInputEntry()


    //
    // Remove an entry from the list
    //
    private static void removeInputEntry(DefaultListModel list, int entryNumber) {
        // Remove the entry if it is in the list
        if (list.contains( inputEntries[entryNumber] ))
            list.removeElement( inputEntries[entryNumber] );
    } // removeInputEntry()

     
    /**
     * Message numbers run in contiguous blocks; each loop's bound and offset must match the block
     * in the message table.
     */
    static
    {
        // Build the list of CURRENT STATUS strings.
        // Make them all false to start.
        //
        int m;
        for( m=0; m<20; m++)
            statusEntries[m] = new Object[] { new Boolean(false), Language.getString(m + 332) };
        for( m=0; m<64; m++)
            statusEntries[m+20] = new Object[] { new Boolean(false), Language.getString(m + 684) };

        // Build the list of output strings.
        // Make them all true to start.
        //
        for(m=0; m<20; m++)
            outputEntries[m] = new Object[] { new Boolean(true), Language.getString(m + 332) };
        for(m=0; m<96; m++)
            outputEntries[m+20] = new Object[] { new Boolean(true), Language.getString(m + 748) };

        // Build the list of alarm strings.
        // Make them all false to start.
        //
        for(m=0; m<221; m++)
            alarmEntries[m] = new Object[] { new Boolean(false), Language.getString(m + 111) };

        //
        // Build the list of input strings.
        // Make them all true to start.
        //
        for(m=0; m<8; m++)
            inputEntries[m] = new Object[]{ new Boolean(true), Language.getString(m + 308) };
        for(m=0; m<46; m++)
            inputEntries[m+8] = new Object[]{ new Boolean(true), Language.getString(m + 352) };

        //
        // Build the lists of EVENT PAGE strings.
        //
        // The first 46 of the 48 entries are filled, once flagged
        // true and once flagged false.
        // 
        for(m=0; m<46; m++)
            eventEntriesOn[m] =
                new Object[]{ new Boolean(true), Language.getString(m + 859) };
        // Both lists share the same texts, so refreshDigitalList removes from both when a bit
        // clears, whichever flag was added.
        for(m=0; m<46; m++)
            eventEntriesOff[m] =
                new Object[]{ new Boolean(false), Language.getString(m + 859) };

    }

    //////////////////////////////////////////////
    //
    // Build a new status model via the rules for current status.
    // Now refresh the CURRENT STATUS list based on the current status bytes.
    //
    public static void refreshStatusList(DefaultListModel list) {
        int i;
        switch (UpsStatus.status) {
            case 14:
                int code = 0;
                // Values of 3000 and above are reduced by 3000 before the last decimal digit is
                // taken; e.g. 3012 gives 12 and digit 2.
                if (UpsStatus.upsInfo.rawValue < 3000)
                    code = UpsStatus.upsInfo.rawValue;
                else
                    code = UpsStatus.upsInfo.rawValue - 3000;
                // For a negative statusWord the remainder is negative and is therefore treated as
                // 3 or less.
                int lastDigit = code % 10;
                if (lastDigit <= 3)
                {
                    for( i=0; i<96; i++ )
                    {
                        int position =i;
                        if (lastDigit <= 1)
                        {
                            // With digit 0 or 1 bits 65 to 67 are ignored, so their entries are
                            // neither added nor removed.
                            if ((i >= 65) && (i <= 67))
                                continue;
                        }
                        else
                        {
                            if (i == 67)
                                continue;
                            // With digit 2 or 3 these bits map to entries 195 to 220, e.g. bit 65
                            // to 195 and bit 90 to 220 (messages 306 to 331).
                            if ((i == 65) || (i ==66) || (i == 78) ||
                                (i == 79) || (i == 90) )
                                position = i+130;
                        }
                        if (BitFlags.isBitSet(UpsStatus.upsInfo.faultBits,i))
                            addAlarmEntry(list, position);
                        else
                            removeAlarmEntry(list, position);
                    }
                    break;
                }
                // Otherwise use the second block of alarm entries, skipping bit 75
                for(i = 0; i < 96; i++) {
                    if (i != 75) {
                        if (BitFlags.isBitSet(UpsStatus.upsInfo.faultBits,i))
                            addAlarmEntry(list, i+96);
                        else
                            removeAlarmEntry(list, i+96);
                    }
                }
                break;
            case 21:
                int k=0;
                for( i=0; i<20; i++)    //Build alarm/fault list
                {
                    // Every four entries skip four bits (after the first group)
                    if ((i%4) == 0)
                    {
                        // The bit index jumps over four bits after each group of four, so entries
                        // 0 to 19 read bits 0-3, 8-11, 16-19, 24-27 and 32-35.
                        if (k != 0)
                            k += 4;
                    }
                    if (BitFlags.isBitSet(UpsStatus.upsInfo.faultBits,k))
                    {
                        // Entry 12 is removed when its bit clears but is never added when the bit
                        // is set.
                        if ( i != 12 )
                            addStatusEntry(list, i );
                    }
                    else
                        removeStatusEntry( list, i );
                    k += 1;
                }
                for( int j=0; j<64; j++ )    //Build warning list
                {
                    if (BitFlags.isBitSet(UpsStatus.upsInfo.warningBits,j))
                        addStatusEntry(list, j+20);
                    else
                        removeStatusEntry( list, j+20 );
                }
                break;
        }
    } // refreshStatusList()
     
    //////////////////////////////////////////////
    //
    // Refresh the digital status list based on the current status bytes.
    //
    public static void refreshDigitalList(DefaultListModel list) {
        int i;
        switch (UpsStatus.status) {
            case 14:
                int code = 0;
                if (UpsStatus.upsInfo.rawValue < 3000)
                    code = UpsStatus.upsInfo.rawValue;
                else
                    code = UpsStatus.upsInfo.rawValue - 3000;
                int lastDigit = code % 10;
                // The alarm byte is cast to byte, so only its low eight bits are tested.
                for( i=0; i<8; i++ )
                {
                    if (BitFlags.isBitSet((byte) UpsStatus.upsInfo.stateFlags,i))
                        addInputEntry(list, i);
                    else
                        removeInputEntry(list, i);
                }
                if (lastDigit <= 3)
                {
                    for( i=0; i<24; i++)
                    {
                        if (BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits,i))
                            addInputEntry(list, i+8);
                        else
                            removeInputEntry(list, i+8);
                    }
                    break;
                }
                // Otherwise some bits map to alternative entries
                for( i=0; i<24; i++)
                {
                    int position =i;
                    // These bits shift by 22 and land on input entries 32 to 41; the others use i
                    // + 8.
                    if ((i == 2 ) || (i == 4) ||
                            (i == 5) || (i == 7) || (i == 9) || (i == 11) )
                        position = i+22;
                    if (BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits,i))
                        addInputEntry(list, position+8);
                    else
                        removeInputEntry(list, position+8);
                }
                break;
            case 21:
                for( i=0; i<96; i++)    //Build input alarm list
                {
                    // Warning bits 64 to 159 map to output entries 20 to 115.
                    if (BitFlags.isBitSet(UpsStatus.upsInfo.warningBits,(i+64)))
                    {
                        int k =i+20;
                        if (! list.contains( outputEntries[k] ))
                            list.addElement( outputEntries[k] );
                    }
                    else
                    {
                        int k = i+20;
                        if (list.contains( outputEntries[k] ))
                            list.removeElement( outputEntries[k] );
                    }
                }
                break;
            case 30:
                int k=0;
                // The same skip-four pattern applies over 48 entries, reading bits up to 92.
                for( i=0; i<48; i++)    //Build alarm/fault list
                {
                    // Every four entries skip four bits (after the first group)
                    if ((i%4) == 0)
                    {
                        if (k != 0)
                            k += 4;
                    }
                    // Those entries are never added or removed, and entries 46 and 47 exist only
                    // as null slots.
                    if (i == 11 || i == 21 || i == 29 || i == 44
                            || i == 45 || i == 46 || i == 47) {
                        ;    //Skip the empty alarm bits
                    }
                    else {
                                    if (BitFlags.isBitSet(UpsStatus.upsInfo.faultBits,k))
                                    {
                                        // These indexes add the false-flagged pair and the rest
                                        // the true-flagged pair; the two pairs differ by identity,
                                        // so one can be added while the other is present.
                                        switch (i)
                                        {
                                            case (0):
                                            case (1):
                                            case (4):
                                            case (5):
                                            case (12):
                                            case (13):
                                            case (15):
                                            case (16):
                                            case (36):
                                            case (37):
                                            case (38):
                                            case (39):
                                            case (42):
                                                if (! list.contains( eventEntriesOff[i] ))
                                                    list.addElement( eventEntriesOff[i] );
                                                break;
                                            default:
                                                if (! list.contains( eventEntriesOn[i] ))
                                                    list.addElement( eventEntriesOn[i] );
                                                break;
                                        }
                                    }
                                    else {
                                        if (list.contains( eventEntriesOff[i] ))
                                            list.removeElement( eventEntriesOff[i] );
                                        if (list.contains( eventEntriesOn[i] ))
                                            list.removeElement( eventEntriesOn[i] );
                                    }
                    }
                    k += 1;
                }
                break;
        }
    } // refreshDigitalList()
}
