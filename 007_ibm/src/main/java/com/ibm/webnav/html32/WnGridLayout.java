package com.ibm.webnav.html32;

import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnLayout;
import com.ibm.webnav.ui.WnWebElement;

import java.util.Hashtable;

/**
 * This class is a Grid layout builder.<br>
 * It provides methods to add <code>WnWebElement</code> into a grid based page.
 * The methods uses <code>Constraint</code> object to indicate the position of the elements.
 * All cells will be column-aligned and row-aligned.<br>
 * @see WnLayout
 */

public class WnGridLayout extends WnLayout
{
	protected Hashtable hashObjects=null;
	protected int iRows=-1;
	protected int iCols=-1;
	/**
	 * Indexed as [column][row], that is [x][y], unlike the row-by-row walk in buildLayout.
	 */
	protected WnGridConstraints[][] conTable=null;
	/**
	 * Sentinel for positions covered by a spanning cell; it is matched by identity, never by
	 * content.
	 */
	protected WnGridConstraints conSkipable=new WnGridConstraints();
	protected String sTableWidth=null;
	protected String sBackgroundColor=null;
	protected boolean bAddEmpty=true;
	protected int iCellSpacing=0;
	protected int iBorder=0;
    
	/**
	 * This mode cause all available space used for each cell
	 */
	public final static int MODE_USE_ALL_SPACE=0;
	/**
	 * This mode cause only minimum space used for each cell
   */
  public final static int MODE_USE_MIN_SPACE=1;

	/**
	 * Create a grid layout builder for a web page
	 * @param iRows The number of rows in the grid
	 * @param iCols The number of columns in the grid
	 */
	public WnGridLayout(int iRows,int iCols)
	{			
		super();
		hashObjects=new Hashtable(10,(float)50);
		this.iRows=iRows;
		this.iCols=iCols;
		conTable=new WnGridConstraints[iCols][iRows];
	}

	public void setBackgroundColor(String color)
	{
		sBackgroundColor=color;
	}
	public String getBackgroundColor()
	{
		return sBackgroundColor;
	}

	public void setBorder(int border)
	{
		iBorder=border;
	}


	/**
	 * Set the fill mode for the layout
	 * @param iMode either <code>MODE_USE_ALL_SPACE</code> or <code>MODE_USE_MIN_SPACE</code>
	 */
	public void setFillMode(int iMode)
	{
		// Any mode other than MODE_USE_MIN_SPACE stretches the table to the full width.
		if (iMode==MODE_USE_MIN_SPACE)
		{
			sTableWidth=null;
		}
		else
		{
			sTableWidth="100%";
		}
	}
	/**
	 * Set whether empty label should be added to empty cells
	 * @param addEmpty  true:add empty label false:NO empty cells
	 */
	public void setAddEmpty(boolean addEmpty)
	{
		bAddEmpty=addEmpty;
	}
	/**
	 * Set the gap between each cell.
	 * @param iGap  The number of pixels to gap between each cell
	 */
	public void setCellSpacing(int iGap)
	{
		iCellSpacing=iGap;
	}
	/**
   * Returns the number of columns in the grid
   */
	public int getColSpan()
	{
		return iCols;
	}

  /**
   * Returns the number of rows in the grid
   */
	public int getRowSpan()
	{
		return iRows;
	}
  /**
   * Add a given constaint to the grid
   * @param con  A grid constraints object
   */
	public void add(WnGridConstraints con)
	{
		if ((con.iCelly>iRows-1) || (con.iCellx>iCols-1))
		{
			if (UtTrace.isErrorTraceEnabled())
			{
				WnDebug.wnLog(8,null,
			                "WnGidLayout.add() Cell value out of range :"+con.iCellx+","+con.iCelly+" range:"+iCols+","+iRows);
			      WnDebug.wnLog(8,null,"WnGidLayout.add() Cell not added.");
      }
			return;
		}
		if ((con.iRowSpan<1) || (con.iColSpan<1))
		{
			if (UtTrace.isErrorTraceEnabled())
			{
				WnDebug.wnLog(8,null,
			                "WnGidLayout.add() RowSpan/ColSpan value out of range :"+con.iRowSpan+","+con.iColSpan);
			      WnDebug.wnLog(8,null,"WnGidLayout.add() Cell not added.");
			}
			return;
		}
		if (con.webElement==null)
		{
			if (UtTrace.isErrorTraceEnabled())
			{
				WnDebug.wnLog(8,null,
			                "WnGidLayout.add() No web element found:"+con.iCellx+","+con.iCelly);
			      WnDebug.wnLog(8,null,"WnGidLayout.add() Cell not added.");
			}
			return;
		}
		// A later constraint at the same position replaces the earlier one.
		conTable[con.iCellx][con.iCelly]=con;
	}
	

	/**
	 * Generate HTML
	 */
	public WnWebElement buildLayout() throws Exception
	{
		WnHtmlTableElement table=new WnHtmlTableElement(null, null, "GidLayout");
		table.setWidth(sTableWidth);
		table.setBorder(iBorder);
		// Padding is always zero; only spacing and border can be set.
		table.setCellPadding(0);
		table.setCellSpacing(iCellSpacing);
		table.setBgcolor(sBackgroundColor);
		for(int iRowCount=0;iRowCount<iRows;iRowCount++)
		{
			WnHtmlTableRowElement tr=new WnHtmlTableRowElement(null, null);
			for(int iColCount=0;iColCount<iCols;iColCount++)
			{
				WnHtmlTableCellElement td=new WnHtmlTableCellElement(null, null,"");
				WnGridConstraints con=conTable[iColCount][iRowCount];
				if (con==null)
				{
					// With empty cells turned off, an unset position emits no td at all, so that
					// row can end up with fewer cells.
					if (bAddEmpty==false)
					{
						continue;
					}
					con=new WnGridConstraints();
					con.iColSpan=1;
					con.iRowSpan=1;
					con.webElement=new WnHtmlFontElement(null, null, "&nbsp;");
				}
				// cells covered by a spanning cell are skipped
				if (con==conSkipable)
				{
					continue;
				}
				td.setColspan(con.iColSpan);
				td.setRowspan(con.iRowSpan);
				td.setBgColor(con.sBackgroundColor);
				td.setHeight("2");
				td.setWidth(con.sWidth);
				// Spans are clipped at the grid edge: in a 3 by 3 grid, a cell at column 2 with
				// colspan 3 marks only column 2. The td still gets the unclipped colspan.
				if ((con.iColSpan>1) || (con.iRowSpan>1))
				{
					int iColRange=con.iColSpan;
					if ((iColCount+iColRange)>iCols)
					{
						iColRange=iCols-iColCount;
					}
					int iRowRange=con.iRowSpan;
					if ((iRowCount+iRowRange)>iRows)
					{
						iRowRange=iRows-iRowCount;
					}
					// Covered positions always lie right of or below the spanning cell, so they
					// are marked before the walk reaches them.
					for(int r=iRowCount;r<iRowCount+iRowRange;r++)
					{
						for(int c=iColCount;c<iColCount+iColRange;c++)
						{
							if ((r==iRowCount) && (c==iColCount))
							{										
							}
							else
							{
								if (conTable[c][r]!=null)
								{
									if (UtTrace.isWarningTraceEnabled()) {
										WnDebug.wnLog(4, null,"\tWnGridLayout.buildLayout() Data is being overwritten" + " at " +c+","+r+ " cell starts at " + iColCount + "," + iRowCount + " spans are " + iColRange+","+iRowRange);
									}
									WnGridConstraints contemp = conTable[c][r];
									if (contemp != null && contemp.webElement != null) {
										if (UtTrace.isWarningTraceEnabled()) {
											WnDebug.wnLog(4, null,"\tWnGridLayout.buildLayout() Overwritten HTML " + contemp.webElement.out());
										}
									}
									else {
										if (UtTrace.isWarningTraceEnabled()) {
											WnDebug.wnLog(4, null,"\tWnGridLayout.buildLayout() Overwritten HTML: NO WEB ELEMENT");
										}
									}
								}
								// Whatever was placed in a covered position is dropped, with only
								// a warning trace.
								conTable[c][r]=conSkipable;
							}
						}
					}
				}
				int iAnchor=con.iAnchor;					
				// Anchors 1 to 8 choose an edge or corner; any other value centres the content
				// both ways.
				switch (iAnchor)
				{
					case 1:
					{
						td.setValign("top");
						td.setHalign("middle");
						break;
					}
					case 2:
					{
						td.setValign("bottom");
						td.setHalign("middle");
						break;
					}
					case 3:
					{
						td.setValign("middle");
						td.setHalign("right");
						break;
					}
					case 4:
					{
						td.setValign("middle");
						td.setHalign("left");
						break;
					}
					case 5:
					{
						td.setValign("top");
						td.setHalign("left");
						break;
					}
					case 6:
					{
						td.setValign("top");
						td.setHalign("right");
						break;
					}
					case 7:
					{
						td.setValign("bottom");
						td.setHalign("left");
						break;
					}
					case 8:
					{
						td.setValign("bottom");
						td.setHalign("right");
						break;
					}
					default:
					{
						td.setValign("middle");
						td.setHalign("middle");
						break;
					}
				}
				WnWebElement webElement=con.webElement;
				// A cell with no element gets a non-breaking space so it still renders.
				if (webElement==null)
				{
					webElement=new WnHtmlFontElement(null, null, "&nbsp;");
				}
				td.add(webElement);
				tr.add(td);
			}
			table.add(tr);
		}
		return table;
	}
}
