package mellatix.tango.applets.feedback;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

//*********************************************************************
//
//	Classe Graph
//
//	   Fornece os metodos de desenho do grafico.
//
//*********************************************************************
public class Graph extends JPanel
  {
	/**
	 * The four chart kinds are the values paint() dispatches on; they take the two low bits of the
	 * type, which the flag bits below leave free.
	 */
	public static final int BAR			=0;
	public static final int PIE 		=1;
	public static final int LINE		=2;
	public static final int XYSCATTER	=3;
	
    /**
     * Bit flags read from the same type argument the constructor takes, beside the chart kind.
     */
    static int BORDERS    	= 0x0080;
    static int LABELS     	= 0x0004;
    static int VALUES     	= 0x0008;
    static int LABELS_TOP    	=0x0010;
    static int LABELS_BOTTOM=0x0020;
    static int LABELS_CENTER=0x0040;


	private int 		width, height;
	private Color 		background;
	private Color 		foreground;
	private Vector 		values;	
	private int 		type;
	private float		total;
	private float		maximum;

	private boolean 	drawBorders;
	private boolean		drawLabels;
	private boolean 	drawValues;
	private int			labelAligment;
	
	private Font	  labelFont; // The font to be used in the labels.
    
    private String  property;

	
//*********************************************************************
//
//	void paintBar(Graphics g)
//
//	   Desenha um grafico de barras.
//
//*********************************************************************
protected void paintBar(Graphics g)
{
	int x0=35;
	int y0=20;
	int x1=width-10;
	int y1=height-20;
	// Pixels per data unit; with maximum still 0 this is infinite, so callers must set a positive
	// maximum (both setData forms set 5) before painting a bar, line or scatter chart.
	float factor=(float)(y1-y0)/maximum;
	int w, dy;
	int nValues=values.size();
	// Each value gets a slot three w wide: one w gap, then a bar two w wide. Example: width 370
	// gives x1 360, and 5 values give w = 325/15 = 21.
	int px=x0+(w=(x1-x0)/(nValues*3));
	FontMetrics labelMetric = g.getFontMetrics();
	
	g.setColor(foreground);
	g.drawLine(x0,y0,x0,y1);
	g.drawLine(x0,y1,x1,y1);
	
	// Ticks step by a fifth of the plot height, so i from 6 to 10 falls above y0; only i 0 to 5
	// land on the axis, labelled 0 to maximum.
	for(int i=0;i<=10; i++) {
		g.drawLine(x0-5,y1-((y1-y0)/5)*i,x0,y1-((y1-y0)/5)*i);
		// Labels are rounded to whole units, so a maximum of 5 gives 0.0, 1.0 ... 5.0.
		String label = new Float(Math.round(i*(maximum/5))).toString();
		
		int labelWidth=labelMetric.stringWidth(label);
			
		g.drawString(label, x0-8-labelWidth, y1-((y1-y0)/5)*i);
	}

  	//Desenha uma linha clara indicando o valor para a barra que deve ser colocada
  	//em seguida.
  	Color oldColor=g.getColor();
    g.setColor(Color.lightGray);
  	// Reference line at half height for the two centred properties and at the top for "Clarity of
  	// Topic"; property must be set before painting or this throws on null.
  	if(property.equals("Pace of the Presentation") || property.equals("Level of Difficulty"))
      g.drawLine(x0+1, y1-((y1-y0)/10)*5, x1, y1-((y1-y0)/10)*5);
  	else if(property.equals("Clarity of Topic"))
      g.drawLine(x0+1, y0, x1, y0);
	g.setColor(oldColor);
	
	Parameter item;

	dy=0;
	for(int i=0; i< values.size(); i++) {
		item=((Parameter) values.elementAt(i));
		// Each element must be a Parameter whose "value" is a Float and whose "color" is a Color,
		// or these casts fail.
		dy=Math.round(((Float)item.get("value")).floatValue()*factor);
		g.setColor((Color)item.get("color"));
		// Height is value times factor, so a value of 0 draws an empty bar and a negative value
		// gives a negative height, which draws nothing.
		g.fillRect(px, y1-dy, 2*w,dy);
        	if(drawBorders) { 
               g.setColor(foreground);                                                          
               g.drawRect(px,y1-dy,2*w,dy);                                                    
			}

		px+=3*w;		
	}
}

//*********************************************************************
//
//	void paintXYScatter(Graphics g)
//
//	   Desenha um grafico de dispersao XY.
//
//*********************************************************************
protected void paintXYScatter(Graphics g)
{
	int x0=35;
	int y0=20;
	int x1=width-10;
	int y1=height-20;
	float factor=(float)(y1-y0)/maximum;
	int w, dy;
	int nValues=values.size();
	int px=x0+(w=(x1-x0)/(nValues*3));
	FontMetrics labelMetric = g.getFontMetrics();
	
	g.setColor(foreground);
	g.drawLine(x0,y0,x0,y1);
	g.drawLine(x0,y1,x1,y1);
	
	for(int i=0;i<=10; i++) {
		g.drawLine(x0-5,y1-((y1-y0)/5)*i,x0,y1-((y1-y0)/5)*i);
		String label = new Float(Math.round(i*(maximum/5))).toString();
		
		int labelWidth=labelMetric.stringWidth(label);
			
		g.drawString(label, x0-8-labelWidth, y1-((y1-y0)/5)*i);
	}

  	//Desenha uma linha clara indicando o valor para a barra que deve ser colocada
  	//em seguida.
  	Color oldColor=g.getColor();
    g.setColor(Color.lightGray);
  	if(property.equals("Pace of the Presentation") || property.equals("Level of Difficulty"))
      g.drawLine(x0+1, y1-((y1-y0)/10)*5, x1, y1-((y1-y0)/10)*5);
  	else if(property.equals("Clarity of Topic"))
      g.drawLine(x0+1, y0, x1, y0);
	g.setColor(oldColor);
	
	Parameter item;

    // Five points close a small diamond three pixels across each way, centred where the bar's
    // midpoint would be.
    int nPoints=5;
	int xPoints[]=new int[nPoints];
	int yPoints[]=new int[nPoints];
	
	dy=0;
	for(int i=0; i< values.size(); i++) {
		item=((Parameter) values.elementAt(i));
		dy=Math.round(((Float)item.get("value")).floatValue()*factor);
		g.setColor((Color)item.get("color"));
		xPoints[0]=px+w-3; xPoints[1]=px+w; xPoints[2]=px+w+3; xPoints[3]=px+w; xPoints[4]=px+w-3;
		yPoints[0]=y1-dy; yPoints[1]=y1-dy-3; yPoints[2]=y1-dy; yPoints[3]=y1-dy+3; yPoints[4]=y1-dy;
		g.fillPolygon(xPoints, yPoints, nPoints);
		px+=3*w;		
	}
}

//*********************************************************************
//
//	void setProperty(String _property)
//
//	   Define a propriedade representada no grafico.
//
//*********************************************************************
public void setProperty(String _property)
{
    property=_property;
}	

  	
    //*********************************************************************
  	//
  	//	Graph cnstructor function
  	//
  	//	   Inicializa as variaveis da classe.
  	//
  	//*********************************************************************

    public Graph(int _width, int _height, Color _fore, Color _back, int _type, Font _labelFont) {
		width=_width;
		height=_height;
		foreground=_fore;
		background=_back;
		values=new Vector();
		type=_type;
		setBackground(background);
		drawBorders=(type&BORDERS)==BORDERS;
		drawLabels=(type&LABELS)==LABELS;
		drawValues=(type&VALUES)==VALUES;
		// Keeps only the three alignment bits of type and drops the rest.
		labelAligment=type&LABELS_CENTER | type&LABELS_BOTTOM | type&LABELS_TOP;
        total=0;
        maximum=0;
        labelFont=_labelFont; 
    }

//*********************************************************************
//
//	void paint(Graphics g)
//
//	   Metodo herdado que e executado toda vez que o componente
//	   precisa ser redesenhado.
//	 
//	   Desenha tudo que existe no componente.
//
//*********************************************************************
public void paint(Graphics g) {
	super.paint(g);
	// Clears only the size given to the constructor, not the panel's actual size.
	g.clearRect(0,0,width,height);
	g.setColor(background);
	g.fillRect(0,0,width,height);
	g.setColor(foreground);
	g.setColor(foreground);
	g.setFont(labelFont);
	if (values.size()>0)
    {
    	// The type flag bits are masked off here, so only the chart kind selects a drawing routine.
    	switch(type & 0x0003)
    	{
    		case BAR :
    			paintBar(g);
    			break;
    		case PIE :
    			paintPie(g);
    			break;
    		case LINE :
    			paintLine(g);
    			break;
			case XYSCATTER : 
				paintXYScatter(g);
				break;
    	}
    }
    else
    {
        FontMetrics f=g.getFontMetrics();
        int h=f.getHeight();
		// Fixed x of 115 centres the message only for a panel of about the default width.
		g.drawString("No data is available",115,(height-h/2)/2);
	}
}
	

//*********************************************************************
//
//	void paintLine(Graphics g)
//
//	   Desenha um grafico de linha.
//
//*********************************************************************
protected void paintLine(Graphics g)
{
	int x0=35;
	int y0=20;
	int x1=width-10;
	int y1=height-20;
	float factor=(float)(y1-y0)/maximum;
	int w, dy;
	int nValues=values.size();
	int px=x0+(w=(x1-x0)/(nValues*3));
	FontMetrics labelMetric = g.getFontMetrics();
	
	g.setColor(foreground);
	g.drawLine(x0,y0,x0,y1);
	g.drawLine(x0,y1,x1,y1);
	
	for(int i=0;i<=10; i++) {
		g.drawLine(x0-5,y1-((y1-y0)/5)*i,x0,y1-((y1-y0)/5)*i);
		String label = new Float(Math.round(i*(maximum/5))).toString();
		
		int labelWidth=labelMetric.stringWidth(label);
			
		g.drawString(label, x0-8-labelWidth, y1-((y1-y0)/5)*i);
	}

	//Desenha uma linha clara indicando o valor para a barra que deve ser colocada
  	//em seguida.
  	Color oldColor=g.getColor();
    g.setColor(Color.lightGray);
  	if(property.equals("Pace of the Presentation") || property.equals("Level of Difficulty"))
      g.drawLine(x0+1, y1-((y1-y0)/10)*5, x1, y1-((y1-y0)/10)*5);
  	else if(property.equals("Clarity of Topic"))
      g.drawLine(x0+1, y0, x1, y0);
	g.setColor(oldColor);
	
	Parameter item;

	dy=0;
	// The previous point's pixel position, used so each point from the second one on is joined to
	// the point before it.
	int ox=0;
	int oy=0;
	for(int i=0; i< values.size(); i++) {
    	        item=((Parameter) values.elementAt(i));
    	        dy=Math.round(((Float)item.get("value")).floatValue()*factor);
    		g.setColor((Color)item.get("color"));
    		g.fillOval(px+w-2, y1-dy-2, 4, 4);
    		
    	   	if(i>0) {
    		   	g.drawLine(px+w, y1-dy,  ox,  oy);
			}
			
			ox=px+w;
			oy=y1-dy;

		px+=3*w;		
	}
}


//*********************************************************************
//
//	void clearData()
//
//	   Apenas reinicializa as variaveis para eliminar valores anteriores.
//
//*********************************************************************
public void clearData()
{
	// Replaces the list instead of emptying it, so a Vector handed in through setData(Vector) is
	// left untouched.
	values=new Vector();
	total =0;
	maximum=0;
}

//*********************************************************************
//
//	void setGraphType()
//
//	   Modifica o tipo de empresentacao do grafico
//
//*********************************************************************
public void setGraphType(int _type)
{
  type=_type;
}

//*********************************************************************
//
//	void setData(Color fillColor, float value, String label)
//
//	   Escrve dados em um dos slots de dados do grafico.
//
//*********************************************************************
public void setData(Color fillColor, float value, String label) 
{	
	values.addElement(new Parameter(label,value,fillColor));
	total+=value;
	maximum=5;
}

//*********************************************************************
//
//	void setData(Vector _values)
//
//	   Insere o vetor _values no grafico.
//
//*********************************************************************
public void setData(Vector _values) 
{
	values=_values;	
    total=0;
    for(int i=0; i<values.size(); i++)
        total+=((Float)((Parameter) values.elementAt(i)).get("value")).floatValue();
    // Fixes the scale at 5 units whatever the data holds, so values above 5 draw past the top of
    // the axis.
    maximum=5;
}
	


// Graphic printing functions
//*********************************************************************
//
//	void paintPie(Graphics g)
//
//	   Desenha o grafico no formato pizza.
//
//*********************************************************************
protected void paintPie(Graphics g) 
{
	// The pie is square, sized to the smaller side minus a 20 pixel margin and centred. Example:
	// 370 by 250 gives a diameter of 230 with pads of 70 and 10.
	int diam=((width<height)?width:height)-20;
	int pad_x=(width-diam)/2;
  	int pad_y=(height-diam)/2;
  	// Degrees per unit; total must be positive before a pie is painted.
  	float factor=360/total;
  	int start=0;
  	int arc=0;
  	int degrees=0;
  	int x=0;
  	int y=0;
  	Parameter item;  	
  	int radius=diam/2;
  	  	
  	for(int i=0; i<values.size(); i++) 
  	{
		item=((Parameter) values.elementAt(i));
			
		arc=Math.round(((Float)item.get("value")).floatValue()*factor);
		// Rounding each arc can push the sum past 360; the last slice is trimmed so the pie
		// closes. A sum short of 360 is not padded out.
		if((start+arc)>360 && i==values.size()-1)
    		arc=360-start;

		g.setColor((Color)item.get("color"));
		g.fillArc(pad_x,pad_y,diam,diam,start,arc);
    	start+=(arc);

  	}
  	  	
  	// A second pass recomputes the same arcs so the separators are drawn over every slice, not
  	// covered by later fills.
  	start=0;
 
  	for(int i=0; i<values.size(); i++) 
    {
    	item=((Parameter) values.elementAt(i));
			
		arc=Math.round(((Float)item.get("value")).floatValue()*factor);
		if((start+arc)>360 && i==values.size()-1)
    		arc=360-start;
      	
        g.setColor(background);
		g.drawArc(pad_x,pad_y,diam,diam,start,arc);

		degrees=start+arc;
		
		double a=(degrees*Math.PI)/180;
			
		x=pad_x+radius+Math.round((float)(radius*Math.cos(a)));
		// Screen y grows downward, so the sine term is subtracted to follow the counter-clockwise
		// angles fillArc uses.
		y=pad_y+radius-Math.round((float)(radius*Math.sin(a)));
			
		g.drawLine(pad_x+radius, pad_y+radius, x,y);
			
      	start+=arc;
	}
}

}
