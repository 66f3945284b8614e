package mellatix.tango.applets.feedback;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

//*********************************************************************
//
//	ProfessorsControlPanel extends JPanel
//
//	   Painel onde estao os controles para o professor.
//
//*********************************************************************
public class ProfessorsControlPanel extends JPanel
  {
	ProfessorsInterface parent;
	
	private JButton question;

    protected JCheckBox graph;
	/**
	 * Items are the property strings themselves, so updatePropertyControl can select one by its
	 * equal string.
	 */
	JComboBox property = new JComboBox();
	JComboBox typeOfGraph=new JComboBox();
    protected ImageIcon barsIcon;
    protected ImageIcon pieIcon;
    protected ImageIcon linesIcon;
    protected ImageIcon scatterIcon;

  	public ProfessorsControlPanel(ProfessorsInterface _p)
  	{
  		parent = _p;
  
		//Inseri as opcoes no controle combobox property.
		property.addItem("Pace of the Presentation");
		property.addItem("Level of Difficulty");
		property.addItem("Clarity of Topic");

		//Adiciona um listener ao combobox property, ou seja, quando 
		//sua opcao e alterada, a nova propriedade e atribuida 
		//atraves de setProperty() e o grafico e redesenhado.
    property.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
            String option=(String)property.getSelectedItem();
			parent.setProperty(option);
			parent.makeGraph();
        }
      }
    );

		//Inseri as opcoes no controle combobox typeOfGraph.
		barsIcon=new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/bars.gif"));
		pieIcon=new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/pie.gif"));
		linesIcon=new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/lines.gif"));
		scatterIcon=new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/scatter.gif"));

		typeOfGraph.addItem(barsIcon);
		typeOfGraph.addItem(pieIcon);
		typeOfGraph.addItem(linesIcon);
		typeOfGraph.addItem(scatterIcon);

		//Adiciona um listener ao combobox typeOfGraph, ou seja, quando 
		//sua opcao e alterada, um novo tipo de grafico e atribuido 
		//atraves de setGraphType().
    	typeOfGraph.addActionListener
    	(
      	new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            ImageIcon option=(ImageIcon)typeOfGraph.getSelectedItem();
          	
            // Compared by identity with the stored icon objects, which is why the combo holds
            // those exact instances.
            if (option == barsIcon) {
			  	parent.setGraphType("Bars");
			}
			else if (option == pieIcon) {
				parent.setGraphType("Pie");
			}
			else if (option == linesIcon) {
				parent.setGraphType("Lines");
			}
      	else if (option == scatterIcon) 
            {
				parent.setGraphType("XY Scatter");
			}
			parent.makeGraph();
          }
        }
    	);


		//Cria o botao da mensagem de help e define sua aparencia.
		question=new JButton(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/questionMark.gif")));
		question.setMargin(new Insets(0,0,0,0));
		question.setToolTipText("Help");
		question.addActionListener
		(
      		new ActionListener()
        	{
          	public void actionPerformed(ActionEvent e)
          	{
            	//Se o botao questionMark for ativo (clicado), mostra o help.
        		parent.showHelp();
         	}
        	}
		);

		//Cria o botao Graph (um checkbox) e define os atributos visuais do componente.
		graph=new JCheckBox(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/graphOn.gif")));
		// The selected icon differs from the normal one, so the checkbox's look shows whether the
		// graph panel is on.
		graph.setSelectedIcon(new ImageIcon(parent.getImage(parent.getDocumentBase(), "images/20x20/graphOff.gif")));
		graph.setMargin(new Insets(0,0,0,0));
		graph.setBorder(new EmptyBorder( 0,0,0,0));
		graph.setToolTipText("Draw Graph");
		graph.addActionListener
		(
      		new ActionListener()
        	{
          		public void actionPerformed(ActionEvent e)
          		{
            		JCheckBox cb=(JCheckBox)e.getSource();
	    			//Se o botao Graph for ativo (clicado), representa o estado
	    			//desejado para o painel de grafico.
                    parent.setGraphVisible(cb.isSelected());
         		}
        	}
		);

		//Instancia um Panel para todos os controles do topo do grafico.
		JPanel typeOfGraphPanel=new JPanel();
		typeOfGraphPanel.setLayout( new BorderLayout());
		typeOfGraphPanel.add("Center", property);
		typeOfGraphPanel.add("East", typeOfGraph);

		JPanel buttonPanel=new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add("Center", graph);
		buttonPanel.add("East", question);

		//Define o gerenciador de layout do painel de controle como BorderLayout.
		setLayout(new BorderLayout());

		//Insere o painel typeOfGraphPanel no painel de controle na regiao "Center".
		add("Center", typeOfGraphPanel);

		//Insere o painel buttonPanel no painel de controle na regiao "East".
		add("East", buttonPanel);
	}

	//Define o estado de visao do botao graph.
	public void setGraphButton(boolean selected)
	{
		graph.setSelected(selected);
  	}

    public void updateGraphTypeControl()
  	{

	    String graphType=parent.getGraphType();

    	// Setting the selection fires the combo's action listener, which sets the type again and
    	// redraws the graph.
    	if(graphType.equals("Bars")) typeOfGraph.setSelectedItem(barsIcon);
		else if(graphType.equals("Pie")) typeOfGraph.setSelectedItem(pieIcon);
		else if(graphType.equals("Lines")) typeOfGraph.setSelectedItem(linesIcon);
		else if(graphType.equals("XY Scatter")) typeOfGraph.setSelectedItem(scatterIcon);
  	}

	public void updatePropertyControl()
  	{
    	// This also fires the property listener, which calls setProperty and makeGraph again.
    	property.setSelectedItem(parent.getProperty());
    }
  }
