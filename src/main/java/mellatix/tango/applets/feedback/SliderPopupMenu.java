/*
 * Builds a popup menu that switches a PropertyPanel between two mutually exclusive display modes
 * and toggles its snap-to-ticks setting; each item calls straight back into the panel given to the
 * constructor.
 */
package mellatix.tango.applets.feedback;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * <p>Title: Class SliderPopupMenu</p>
 * <p>Description: This is a JPopupMenu that allows to change the view of a
 * PropertyPanel. It also allows to toggle to snap-to_ticks option.
 * </p>
 */
public class SliderPopupMenu extends JPopupMenu 
{

    PropertyPanel parent;

    public SliderPopupMenu(PropertyPanel _p) 
    {
        parent = _p;
        this.updateUI();
        
        ButtonGroup smGroup = new ButtonGroup();
        // One action serves both radio items and tells them apart by action command, which
        // defaults to the item's label, so the labels must match the strings compared here.
        Action action = new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                JRadioButtonMenuItem mi = (JRadioButtonMenuItem) e.getSource();
                if (mi.getActionCommand().equals("Verbal clues")) 
                {
                    parent.setToMeaningful();
                } 
                else if (mi.getActionCommand().equals("Graphical clues")) 
                {
                    parent.setToPictographical();
                }
            }
            
        };

        JRadioButtonMenuItem mi = new JRadioButtonMenuItem("Verbal clues");
        smGroup.add(mi);
        this.add(mi);
        mi.addActionListener(action);
        // The initial selection mirrors the panel's current mode; if getMode returns neither
        // label, no radio item starts selected.
        mi.setSelected(parent.getMode().equals("Verbal clues"));

        mi = new JRadioButtonMenuItem("Graphical clues");
        smGroup.add(mi);
        this.add(mi);
        mi.addActionListener(action);
        mi.setSelected(parent.getMode().equals("Graphical clues"));
        this.addSeparator();

        JCheckBoxMenuItem cbmi = new JCheckBoxMenuItem("Snap To Ticks", parent.getSnapToTick());
        this.add(cbmi);
        cbmi.addActionListener(
            new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    // Flips the panel's value instead of reading the checkbox, so the two agree as
                    // long as the setting is not changed elsewhere while the menu exists.
                    parent.setSnapToTick(!parent.getSnapToTick());
                }
            });
    }
}
