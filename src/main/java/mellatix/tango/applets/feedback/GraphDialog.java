package mellatix.tango.applets.feedback;

import com.lanretro.itools.javax.swing.GraphStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

//*********************************************************************
//
//	Class GraphDialog
//
//	   Esta classe e a janela onde aparece o grafico.
//
//*********************************************************************
public class GraphDialog extends JDialog
  { 
	/**
	 * Every getter and setter here forwards to this interface, which holds the chart state; the
	 * dialog keeps none of its own.
	 */
	private 	ProfessorsInterface parent;
	GraphPopupMenu graphMenu;
    FeedbackChart graphic;
	
	//Retorna a propriedade representada no grafico.
	public String getProperty()
  {
    return parent.getProperty();
  }

	//Define a propriedade representada no grafico.
	public void setProperty(String _p)
	{
		parent.setProperty(_p);
	}

	public GraphDialog(ProfessorsInterface _p)	
	{
		// Faz um link para o parent, ou seja ProfessorsInterface.
		parent=_p;
			
	    graphMenu=new GraphPopupMenu(this);

		//Define o fundo como branco para destacar a cor do fundo que
		//fica fora da area de desenho.
	    setBackground(Color.white);

		//define o tamanho da janela.
	    setSize(370, 250);
	
		//Define a posicao da janela.
	    setLocation(getBounds().width/2-20, getBounds().height/2-20);

		//Inicializa o componente que desenha o grafico.
	    graphic=new FeedbackChart();

		//Define o tamanho do componente do grafico.
	    graphic.setSize(360, 185);

		//Define o fundo como branco para destacar a cor do fundo que
		//fica fora da area de desenho.
	    graphic.setBackground(Color.white);

		//Define o estilo inicial do grafico.
	    graphic.setStyle(GraphStyle.BAR_STYLE);

		//Define o estado de visao da legenda como off.
	    graphic.setShowLegend(false);

		//Adiciona um listener de mouse ao grafico.
		graphic.addMouseListener( new MouseAdapter()
	  {
	    public void mouseClicked(MouseEvent e)
	      {
	        // isMetaDown is how AWT reports the right mouse button, so only a right click opens
	        // the menu.
	        if (e.isMetaDown())
	          {
				//Abrir a menu com as opcoes para desenhar os graficos.
	        	//Atualiza o controle de estilo do grafico.
	            graphMenu.updateGraphTypeControl();
	         
               //Atualiza o controle do valor representado no grafico.
	            graphMenu.updatePropertyControl();
	            graphMenu.show(graphic, e.getPoint().x, e.getPoint().y);
	          }
	      }
	  });
	  
		//Define o gerenciador de layout da caixa de conteudo como BorderLayout.
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(new BorderLayout());
		
		//Adiciona o componente de grafico ao contentPane.
		getContentPane().add("Center", graphic);
	
		//Desenha o grafico na tela.
		makeGraph();
	
		//Variavel SymFocus que sabe quando a janela do grafico perde
		//o foco. 
    	SymFocus aSymFocus = new SymFocus(this);
    	addFocusListener(aSymFocus);
	}

	//Retorna a constante de tipo do grafico.
	public int getGraphTypeInt()
	{
		return parent.getGraphTypeInt();
	}


	//Retorna o tipo do grafico.
	public String getGraphType()
	{
		return parent.getGraphType();
	}

	//Define o estilo do grafico.
	public void setGraphType(String _t)
	{
		parent.setGraphType(_t);
	}

	//Atualiza o controle de estilo do grafico.
	public void updateGraphTypeControl()
	{
		parent.updateGraphTypeControl();
	}

	//Desenha o grafico na janela baseado no estilo e nos dados disponiveis no
	//vetor de valores de ProfessorsInterface.
	public void makeGraph()
	{
		//Define o nome da janela como o nome da propriedade representada.
		setTitle(parent.getProperty());

		//Define o tipo do grafico como o inteiro retornado por getGraphTypeInt().
		graphic.setStyle(getGraphTypeInt());
	
		//Insere dados no grafico atraves do metodo setModel().
		graphic.setModel(parent.getModel());
		graphic.setType(parent.getType());
		graphic.setForeground(getGraphColor());

		//Desenha o grafico na janela.
		graphic.repaint();
		repaint();
	}

	public void updatePropertyControl()
  {
    parent.updatePropertyControl();
  }
  
	//*********************************************************************
	//
	//	GraphDialog_focusLost()
	//
	//	   Procedimento que trata o evento quando a janela de grafico
	//	   perde o foco.
	//
	//*********************************************************************
	void GraphDialog_focusLost(FocusEvent event)
	{
	}

	public Color getGraphColor()
	{
		return parent.getGraphColor();
	}

	public void setGraphColor(Color _c)
	{
		parent.setGraphColor(_c);
	}

	//*********************************************************************
	//
	//	SymFocus()
	//
	//	   Classe que monitora o evento quando a janela do grafico perde
	//	   o foco.
	//
	//*********************************************************************
	static class SymFocus extends FocusAdapter
	{
		final GraphDialog dialog;
		SymFocus(GraphDialog dialog)
		{
			this.dialog = dialog;
		}

   		public void focusLost(FocusEvent event)
   		{
     		Object object = event.getSource();
     		// Only focus lost by the dialog itself reaches the handler, not focus lost by its
     		// child components.
     		if (object == dialog)
       			dialog.GraphDialog_focusLost(event);
   		}                         
	}
}
