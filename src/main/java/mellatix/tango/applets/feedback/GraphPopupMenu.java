package mellatix.tango.applets.feedback;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

//*********************************************************************
//
//	GraphPopupMenu extends JPopupMenu
//
//	   Classe com o menu de propriedades para fazer o grafico.
//
// *********************************************************************
public class GraphPopupMenu extends JPopupMenu
{
  	protected GraphDialog parent;

  	public GraphPopupMenu(GraphDialog _p)
  	{
  	    //Faz um link para o parent (GraphDialog)
	    parent=_p;

		//Atualiza a aparencia do menu de acordo com o look and feel.
		updateUI();

		//Insere cores no hashTable colorList.
		colorList.put("Blue", Color.blue);
		colorList.put("Red", Color.red);
		colorList.put("Yellow", Color.yellow);
		colorList.put("Green", Color.green);
		colorList.put("Magenta", Color.magenta);
		colorList.put("Orange", Color.orange);
		colorList.put("Cyan", Color.cyan);
		colorList.put("Gray", Color.gray);

		//Listener para as opcoes do menu, toda opcao ativa o actionPerformed()
		//que atualiza o grafico.
		Action action = new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
        {
          //Guarda a string de JRadioButtonMenuItem.
      		String command= ((JRadioButtonMenuItem)e.getSource()).getActionCommand();

      		//Cria um If que verifica se a opcao tem alguma relacao com
      		//a propriedade.
          if (command.equals("Pace of the Presentation") ||
                     command.equals("Level of Difficulty") ||
                     command.equals("Clarity of Topic"))
            {
              //Define a rpopriedade como a opcao selecionada (JRadioButtonMenuItem)
     		  parent.setProperty(command);
     		  parent.updatePropertyControl();
     		  
	         }
          //Cria um If que verifica se a opcao tem alguma relacao com
      		//o estido do grafico.
	        else if (command.equals("Bars") ||
	                 command.equals("Pie") ||
	                 command.equals("Lines") ||
					 command.equals("XY Scatter"))
	          {
					//Define o estilo do grafico.
					parent.setGraphType(command);
					parent.updateGraphTypeControl();
	          }
          //Caso contrario define a nova cor da barra ou pedaco da pizza.
	        else
	          {
        	        // Any other command is taken as a colour name; an unknown name passes null.
        	        parent.setGraphColor((Color)colorList.get(command));

	          }

		  		// Runs after every choice, so the chart is redrawn once the state has changed.
		  		parent.makeGraph();
        }
    };


  	//Adiciona as opcoes de opicao ao menu.
		JRadioButtonMenuItem mi =new JRadioButtonMenuItem("Pace of the Presentation");
		pGroup.add( mi );
		add( mi );
    	mi.addActionListener(action);
        // The parent must already return a non-null property and graph type here, or the
        // constructor throws.
        mi.setSelected(parent.getProperty().equals("Pace of the Presentation"));


        mi =new JRadioButtonMenuItem("Level of Difficulty");
		pGroup.add( mi );
		add( mi );
		mi.addActionListener(action);
        mi.setSelected(parent.getProperty().equals("Level of Difficulty"));

        mi =new JRadioButtonMenuItem("Clarity of Topic");
		pGroup.add( mi );
		add( mi );
		mi.addActionListener(action);
        mi.setSelected(parent.getProperty().equals("Clarity of Topic"));
        
        addSeparator();

		//Adiciona as opcoes de formato do grafico ao menu.
		mi =new JRadioButtonMenuItem("Bars");
		gGroup.add( mi );
		add( mi );
    	mi.addActionListener(action);
        mi.setSelected(parent.getGraphType().equals("Bars"));

		mi =new JRadioButtonMenuItem("Pie");
		gGroup.add( mi );
		add( mi );
		mi.addActionListener(action);
        mi.setSelected(parent.getGraphType().equals("Pie"));

		mi =new JRadioButtonMenuItem("Lines");
		gGroup.add( mi );
		add( mi );
		mi.addActionListener(action);
        mi.setSelected(parent.getGraphType().equals("Lines"));

		mi =new JRadioButtonMenuItem("XY Scatter");
		gGroup.add( mi );
		add( mi );
		mi.addActionListener(action);
        mi.setSelected(parent.getGraphType().equals("XY Scatter"));


        addSeparator();


		//Cria a lista de cores.
		JMenu cm=new JMenu("Color ...");

		ButtonGroup cGroup=new ButtonGroup();

		// Hashtable order is unspecified, so the colours may appear in any order in the submenu.
		Enumeration keys = colorList.keys();

		while(keys.hasMoreElements())
		{
			final String label=(String)keys.nextElement();
			final Color color=(Color)colorList.get(label);
			Icon icon=new ColorFillIcon(color, 12, 12, 1);
			mi=new JRadioButtonMenuItem(label, icon);
			mi.addActionListener(action);
        	// Compared by identity, so only a colour taken from this same table shows as selected.
        	mi.setSelected(parent.getGraphColor()==color);
			cGroup.add(mi);
			cm.add(mi);
		}

		add(cm);
  	}

	//Atualiza o estado do grupo de controles do tipo do grafico.
	public void updateGraphTypeControl()
	{
		Enumeration e=gGroup.getElements();
		
		while(e.hasMoreElements())
		{
    			JRadioButtonMenuItem mi = (JRadioButtonMenuItem)e.nextElement();
    			// Matching on item text means the type names kept by the parent must equal the
    			// item labels exactly.
    			mi.setSelected(parent.getGraphType().equals(mi.getText()));
		}
	}

	//Atualiza o estado do grupo de controles da propriedade do grafico.
	public void updatePropertyControl()
  	{
	    Enumeration e=pGroup.getElements();

	    while(e.hasMoreElements())
	      {
        	JRadioButtonMenuItem mi = (JRadioButtonMenuItem)e.nextElement();
    		mi.setSelected(parent.getProperty().equals(mi.getText()));
	      }
  	}

//*********************************************************************
//
//	protected Hashtable colorList
//
//	   Lista de cores.
//
//*********************************************************************      
  	protected Hashtable colorList=new Hashtable();

  	protected ButtonGroup pGroup= new ButtonGroup();
    protected ButtonGroup gGroup= new ButtonGroup();
}
