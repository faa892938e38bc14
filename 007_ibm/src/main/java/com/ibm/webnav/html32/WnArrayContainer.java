/*
 * Turns an HTML table element tree into a grid of cells and writes it back out as a grid layout.
 * fillFromTable first measures the rows to size oCells, then places each cell at its top-left slot
 * and fills the other slots it spans with skippable placeholders that point back to it. A cell
 * whose only child is a table becomes a nested container one level deeper. shrink then trims and
 * compacts the grid, and flatten can merge nested containers into this grid by widening its rows
 * and columns. buildLayout and out turn the finished grid into a WnGridLayout and its HTML, while
 * the static helpers classify elements and read their attributes.
 */
package com.ibm.webnav.html32;

import com.ibm.webnav.ui.WnWebElement;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WnArrayContainer {

	/**
	 * Indexed [column][row]. Each slot is null, a content cell, or a skippable placeholder whose
	 * linkCell is the cell spanning over it.
	 */
	Object[][] oCells = null;
	/**
	 * Size of the grid in use. Loops go by these, not by the array lengths, because removeNulls
	 * lowers them without reallocating oCells.
	 */
	int iWidth = 0;
	int iHeight = 0;
	String sBackgroundColor = null;
	String sWidth = null;
	/**
	 * Cursor used while filling: iWidthPos is the column reached in the current row and iHeightPos
	 * the grid row being filled. buildRow and buildCell both move them, so the fill calls must run
	 * in document order.
	 */
	int iWidthPos = 0;
	int iHeightPos = 0;
	/**
	 * Rowspan of the last cell measured by verifyRow or verifyCell.
	 */
	int iLastRowSpan = 0;
	int iDepth = 1;
	/**
	 * Parsed border width; any nonzero value keeps nested tables from being inlined.
	 */
	int iBorder = 0;
	
	/**
	 * Built by createCountTables, one entry per grid slot: the columns (W) or rows (H) the slot
	 * needs for a nested table, 1 for an ordinary cell, 0 when uncovered.
	 */
	int[][] iaCountTableW = null;
	int[][] iaCountTableH = null;
	/**
	 * Field initialisers run in order, so these see iHeight and iWidth while still 0 and start
	 * empty; flatten allocates them at full size. Entry i holds how many new rows (columns) old
	 * row (column) i becomes.
	 */
	int[] iRowData = new int[iHeight];
	int[] iColData = new int[iWidth];
	
	public WnArrayContainer(WnHtmlElement table, int iDepth)
	{
		this.iDepth = iDepth;
		fillFromTable(table);
		shrink();
		
		// The depth is stored before filling, so buildCell builds each nested container one
		// level deeper than this one. Only even depths of borderless
		// tables get their nested tables inlined. After that, shrink runs again to drop spare rows
		// and columns and fill the gaps that inlining leaves. A failed flatten has rewritten spans
		// of cells in place, so the table is filled again to get its unflattened grid back.
		if( Math.IEEEremainder(iDepth, 2) == 0 && iBorder == 0)
		{			
			if(!flatten())
				fillFromTable(table);
			shrink();
		}
		
	}
	
	/**
	 * Builds the layout afresh on each call, then appends its HTML to sb.
	 */
	public void out(StringBuffer sb)
	{
		WnHtmlElement ele = buildLayout();
		ele.out(sb);
	}
	
	/**
	 * Order matters: removeNulls lowers the size so removeSkippables copies only the kept part
	 * into a compact array, and fillHoles then fills whatever is still null. An exception is
	 * printed and stops the later steps.
	 */
	protected void shrink()
	{
		
		try
		{
			removeNulls();
			removeSkippables();
			fillHoles();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	
	}
	
	
	/**
	 * Every null slot inside the grid gets a 1x1 cell holding an empty-text font element. All
	 * fillers share the one vector vChild, so changing that vector changes every filler.
	 */
	protected void fillHoles() throws Exception
	{
		WnHtmlFontElement font = new WnHtmlFontElement(null, null, "");
		Vector vChild = new Vector(1, 1);
		vChild.addElement(font);
		WnArrayCell cell = null;
		for(int iVert = 0; iVert < iHeight; iVert++)
		{
			for(int iHorz = 0; iHorz < iWidth; iHorz++)
			{
				cell = (WnArrayCell)oCells[iHorz][iVert];
				if(cell == null)
				{
					WnArrayCell filler = new WnArrayCell();
					
					filler.setContents(vChild);
					
					oCells[iHorz][iVert] = filler;
				}
			}
		}
	}
	
	/**
	 * Drops only trailing rows, then trailing columns, that are all null: bRemove turns false at
	 * the first row (column) found with a slot in it and stays false. Example: five rows where
	 * only rows 3 and 4 are empty give iHeight 3. The array keeps its size, and columns are
	 * checked only over the reduced height.
	 */
	protected void removeNulls() throws Exception
	{
		int iVert = 0;
		int iHorz = 0;	
		boolean bRemove = true;
		
		for(iVert = iHeight - 1; iVert > -1 ; iVert--)
		{
			if(bRemove)
			{		
				for(iHorz = 0; iHorz < iWidth; iHorz++)
				{
					if(oCells[iHorz][iVert] != null)
						bRemove = false;
				}
				
				if(bRemove) iHeight--;
			}
		}
				
		bRemove = true;
		for(iHorz = iWidth - 1; iHorz > -1 ; iHorz--)
		{
			if(bRemove)
			{		
				for(iVert = 0; iVert < iHeight; iVert++)
				{
					if(oCells[iHorz][iVert] != null)
						bRemove = false;
				}
				
				if(bRemove) iWidth--;
			}
		}
		
	
	}
	
	/**
	 * Removes every row and column, anywhere in the grid, whose slots are all placeholders or
	 * null, and shortens the spans of the cells crossing it. The first two loops mark rows and
	 * columns, the next two lower spans, and the last copies the unmarked slots into a new array
	 * of the new size.
	 */
	protected void removeSkippables() throws Exception
	{
		int iVert = 0;
		int iHorz = 0;
		boolean[] baCols = new boolean[iWidth];
		boolean[] baRows = new boolean[iHeight];
		int iNewWidth = iWidth;
		int iNewHeight = iHeight;
		boolean bRemove = true;
		WnArrayCell cell = null;
		
		for(iVert = iHeight - 1; iVert > -1; iVert--)
		{
			bRemove = true;
			// The scan stops at the first slot holding a real cell, which keeps the row.
			for(iHorz = 0; iHorz < iWidth && bRemove; iHorz++)
			{
				if(oCells[iHorz][iVert]!= null)
				{
					cell =(WnArrayCell)oCells[iHorz][iVert];
					if(!cell.bSkippable)
						bRemove = false;
				}
			}
			
			baRows[iVert] = bRemove;
		}
		
		for(iHorz = iWidth - 1; iHorz > -1; iHorz--)
		{
			bRemove = true;
			for(iVert = 0; iVert < iHeight && bRemove; iVert++)
			{
				if(oCells[iHorz][iVert]!= null)
				{
					cell =(WnArrayCell)oCells[iHorz][iVert];
					if(!cell.bSkippable)
						bRemove = false;
				}
			}
			
			baCols[iHorz] = bRemove;
		}
		
		WnArrayCell lastLink = null;
		WnArrayCell link = null;
		// Consecutive placeholders with the same link count once, so a cell spanning 3 columns and
		// 2 rows whose second row is marked goes from iVSpan 2 to 1, not lower. lastLink restarts
		// for each marked row.
		for(iVert = iHeight - 1; iVert > -1; iVert--)
		{
			if(baRows[iVert])
			{
				iNewHeight--;
				lastLink = null;
				for(iHorz = 0; iHorz < iWidth; iHorz++)
				{
					if(oCells[iHorz][iVert] != null)
					{
						cell = (WnArrayCell)oCells[iHorz][iVert];
						link = cell.linkCell;
						if(lastLink == null ||  link != lastLink)
						{
							link.iVSpan--;
							lastLink = link;
						}
					}
				}
			}
		}
		
		// Same for marked columns, lowering iHSpan once per run of placeholders from one cell.
		for(iHorz = iWidth - 1; iHorz > -1; iHorz--)
		{
			if(baCols[iHorz])
			{
				iNewWidth--;
				lastLink = null;
				for(iVert = 0; iVert < iHeight; iVert++)
				{
					if(oCells[iHorz][iVert] != null)
					{
						cell = (WnArrayCell)oCells[iHorz][iVert];
						link = cell.linkCell;
						if(lastLink == null ||  link != lastLink)
						{
							link.iHSpan--;
							lastLink = link;
						}
					}
				}
			}
		}
		
		
		Object[][] oNewCells = new Object[iNewWidth][iNewHeight];
		
		// iX and iY are the destination column and row; iY advances only for kept rows and iX
		// restarts at every row.
		int iX = 0;
		int iY = 0;
		for(iVert = 0; iVert < iHeight; iVert++)
		{
			if(!baRows[iVert])
			{
				for(iHorz = 0; iHorz < iWidth; iHorz++)
				{
					if(!baCols[iHorz])
					{
						oNewCells[iX][iY] = oCells[iHorz][iVert];
						iX++;
					}
				}
				iY++;
			}	
			iX = 0;
		}
		
		oCells = oNewCells;
		iWidth = iNewWidth;
		iHeight = iNewHeight;
	}
	
	/**
	 * Prints the grid to standard error, one line per row: N for null, S for a placeholder, F for
	 * a slot with bFiller set, C for any other cell.
	 */
	protected void printDebugTable()
	{
		WnArrayCell cell = null;
		for(int iVert = 0; iVert < iHeight; iVert++)
		{
			for(int iHorz = 0; iHorz < iWidth; iHorz++)
			{
				cell = (WnArrayCell)oCells[iHorz][iVert];
				if(cell == null)
					System.err.print("N,");
				else if(cell.bSkippable)
					System.err.print("S,");
				else if(cell.bFiller)
					System.err.print("F,");
				else 
					System.err.print("C,");
			}
			System.err.println("");
		}
	}

	/**
	 * Each non-null, non-skippable cell becomes a WnGridConstraints at its grid position with its
	 * spans, background, alignment and sizes. Vector cells wrap their contents in a
	 * WnMetaCollectionElement, nested containers build their own layout recursively, and cells
	 * still of type NONE are left out. Any exception is printed and gives null.
	 */
	public WnHtmlElement buildLayout()
	{
		try
		{
			WnGridLayout gridLayout = new WnGridLayout(iHeight, iWidth);
			gridLayout.setAddEmpty(true);
			gridLayout.setCellSpacing(0);
			gridLayout.setBackgroundColor(sBackgroundColor);
			gridLayout.setBorder(iBorder);
			
			// A table with a width attribute uses fill mode 0, otherwise 1.
			if(sWidth != null)
				gridLayout.setFillMode(0);
			else
				gridLayout.setFillMode(1);
			
			WnArrayCell ac = null;
			WnGridConstraints con = null;			
			for(int iX = 0; iX < iWidth; iX++)
			{
				for(int iY = 0; iY < iHeight; iY++)
				{
					ac = (WnArrayCell)oCells[iX][iY];
					if(ac == null || ac.bSkippable)
						continue;
					
					if(ac.iType == ac.VECTOR)
					{				
						con = new WnGridConstraints();
						con.iCellx = iX;
						con.iCelly = iY;
						con.iRowSpan = ac.iVSpan;
						con.iColSpan = ac.iHSpan;
						con.sBackgroundColor = ac.sBackgroundColor;
						con.iAnchor = ac.iAlign;
						con.sHieght = ac.sHeight;
						con.sWidth = ac.sWidth;
						WnMetaCollectionElement me = new WnMetaCollectionElement();
						me.setChildrenVector(ac.vContents);
						con.webElement = me;
						gridLayout.add(con);
					}
					else if(ac.iType == ac.ARRAY_CON)
					{				
						con = new WnGridConstraints();
						con.iCellx = iX;
						con.iCelly = iY;
						con.iRowSpan = ac.iVSpan;
						con.iColSpan = ac.iHSpan;
						con.sBackgroundColor = ac.sBackgroundColor;
						con.iAnchor = ac.iAlign;
						con.sHieght = ac.sHeight;
						con.sWidth = ac.sWidth;
						con.webElement = ac.acContents.buildLayout();
						gridLayout.add(con);
					}
				}
			}
			
			WnWebElement ele = gridLayout.buildLayout();
			return (WnHtmlElement)ele;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}			
	}
	
	/**
	 * Each old column (row) is stretched to as many new columns (rows) as its multiplier, so every
	 * nested table fits in the slots its cell covers. Example: two columns with multipliers 1 and
	 * 3 give a new width of 4, and cells of old column 1 start at x 1. oCells, iWidth and iHeight
	 * are replaced only on success; any exception is printed and gives false.
	 */
	protected boolean flatten()
	{
		try
		{
			int iXOffset = 0;
			int iYOffset = 0;
			int iNewWidth = 0;
			int iNewHeight = 0;
			int iColCount = 0;
			WnArrayCell cell = null;
			
			iRowData = new int[iHeight];
			iColData = new int[iWidth];

			// Must run before the multiplier loops, which read both count tables.
			createCountTables();
			
			for(iColCount = 0; iColCount < iWidth; iColCount++)
			{
				iColData[iColCount] = calcColMultipler(iColCount);					
				iNewWidth += iColData[iColCount];
			}

			// iColCount is reused here as a row index.
			for(iColCount = 0; iColCount < iHeight; iColCount++)
			{
				iRowData[iColCount] = calcRowMultipler(iColCount);				
				iNewHeight += iRowData[iColCount];
			}

			Object[][] oNewCells = new Object[iNewWidth][iNewHeight];
			for(int iHorz = 0; iHorz < iWidth; iHorz++)
			{
				for(int iVert = 0; iVert < iHeight; iVert++)
				{
					cell = (WnArrayCell)oCells[iHorz][iVert];
					if(cell != null && !cell.bSkippable)
						flattenCell(oNewCells, iXOffset, iYOffset, cell, iHorz, iVert);
					// The offset advances for every old slot, null or skipped ones too, so old row
					// n always starts at the sum of the first n row multipliers.
					iYOffset += iRowData[iVert];
				}
				iXOffset += iColData[iHorz];
				iYOffset = 0;
			}
			
			oCells = oNewCells;
			iWidth = iNewWidth;
			iHeight = iNewHeight;
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The last two parameters receive the cell's old column and row from flatten, which both
	 * helpers use to look up multipliers.
	 */
	protected void flattenCell(Object[][] oNewCells, int iX, int iY, WnArrayCell cell, 
						int iColMult, int iRowMult) throws Exception
	{
		if(cell == null || cell.bSkippable) return;
		
		if(cell.iType != cell.ARRAY_CON)
			flattenSingleCell(oNewCells, iX, iY, cell, iColMult, iRowMult);
		else
			flattenSingleTable(oNewCells, iX, iY, cell, iColMult, iRowMult);
		
	}
	
	/**
	 * A plain cell keeps its contents and its spans widen to the sum of the multipliers they
	 * cover. Example: iHSpan 2 over columns with multipliers 1 and 3 becomes 4. The cell object
	 * itself is changed, then placeholders are set in the new grid.
	 */
	protected void flattenSingleCell(Object[][] oNewCells, int iX, int iY, WnArrayCell cell,
										int iHorz, int iVert) throws Exception
	{
		int iTempX = 0;
		int iTempY = 0;
		
		for(int iCount = 0; iCount < cell.iHSpan; iCount++)
			iTempX += iColData[iHorz + iCount]; 
		cell.iHSpan = iTempX;
		
		for(int iCount = 0; iCount < cell.iVSpan; iCount++)
			iTempY += iRowData[iVert + iCount]; 
		cell.iVSpan = iTempY;	
					
		oNewCells[iX][iY] = cell;
		setSkippables(oNewCells, iX, iY, cell);				
	}
	
	/**
	 * Places a nested container's cells directly in the new grid. iTempX and iTempY are the new
	 * columns and rows the parent cell covers; each child column (row) gets the floor of that over
	 * the child's width (height), at least 1. Example: 6 new columns and a 3-wide child give
	 * iXMult 2, a 4-wide child gives 1. Child cells are changed in place: spans scaled, and
	 * background and alignment taken from the parent cell when null or -1.
	 */
	protected void flattenSingleTable(Object[][] oNewCells, int iX, int iY, WnArrayCell cell,
										int iHorz2, int iVert2) throws Exception
	{		
		int iTempX = 0;
		int iTempY = 0;
		
		for(int iCount = 0; iCount < cell.iHSpan; iCount++)
			iTempX += iColData[iHorz2 + iCount]; 
		for(int iCount = 0; iCount < cell.iVSpan; iCount++)
			iTempY += iRowData[iVert2 + iCount]; 
		
		WnArrayContainer ac = cell.acContents;
		Object[][] oChildCells = ac.oCells; 
		int iChildWidth = ac.iWidth;
		int iChildHeight = ac.iHeight;
		int iXMult = (int)Math.max(Math.floor(iTempX / (double)iChildWidth), 1);
		int iYMult = Math.max((int)Math.floor(iTempY / (double)iChildHeight), 1);
		
		int iTempX2 = 0;
		int iTempY2 = 0;
		WnArrayCell cellChild = null;
		for(int iHorz = 0; iHorz < iChildWidth; iHorz++)
		{						
			for(int iVert = 0; iVert < iChildHeight; iVert++)
			{
				cellChild = (WnArrayCell)oChildCells[iHorz][iVert];
				if(cellChild == null || cellChild.bSkippable)
					continue;
				
				cellChild.iHSpan *= iXMult;
				cellChild.iVSpan *= iYMult;
				
				if(cellChild.sBackgroundColor == null)
					cellChild.sBackgroundColor = cell.sBackgroundColor;
				
				if(cellChild.iAlign == -1)
					cellChild.iAlign = cell.iAlign;				
				
				// Child column iHorz starts iHorz * iXMult columns right of the parent cell's new
				// position.
				iTempX2 = iX + (iHorz * iXMult);
				iTempY2 = iY + (iVert * iYMult);
									
				oNewCells[iTempX2][iTempY2] = cellChild;
				setSkippables(oNewCells, iTempX2, iTempY2, cellChild);
			}
		}
	}
	
	/**
	 * Slots under a nested-table cell, its placeholder slots included, all get that cell's
	 * per-column and per-row counts. Ordinary cells record 1, and uncovered slots stay 0 so the
	 * multiplier methods ignore them.
	 */
	protected void createCountTables() throws Exception
	{
		iaCountTableW = new int[iWidth][iHeight];
		iaCountTableH = new int[iWidth][iHeight];
		
		WnArrayCell cell = null;
		for(int iY = 0; iY < iHeight; iY++)
		{
			for(int iX = 0; iX < iWidth; iX++)
			{				
				cell = (WnArrayCell)oCells[iX][iY];
				if(cell == null || cell.bSkippable)
					continue;
				
				if(cell.iType == cell.VECTOR)
				{
					//regular cell
					iaCountTableW[iX][iY] = 1;
					iaCountTableH[iX][iY] = 1;
				}
				else if(cell.iType == cell.ARRAY_CON)
				{
					//an array container
					WnArrayContainer ac = cell.acContents;
					// Every position the cell covers records how many new columns (rows) the
					// nested table needs per spanned column (row), rounded up and at least 1. A
					// 5-wide nested table in a cell spanning 2 columns gives 3.
					int iPerX = (int)Math.max(Math.ceil(ac.iWidth / (double)cell.iHSpan), 1);
					int iPerY = (int)Math.max(Math.ceil(ac.iHeight / (double)cell.iVSpan), 1);
					
					for(int iCountX = iX; iCountX < iX + cell.iHSpan; iCountX++)
					{
						for(int iCountY = iY; iCountY < iY + cell.iVSpan; iCountY++)
						{
							iaCountTableW[iCountX][iCountY] = iPerX;							
						}
					}
					
					for(int iCountX = iX; iCountX < iX + cell.iHSpan; iCountX++)
					{
						for(int iCountY = iY; iCountY < iY + cell.iVSpan; iCountY++)
						{
							iaCountTableH[iCountX][iCountY] = iPerY;							
						}
					}					
				}
			}
		}
	}
	
	/**
	 * Multiplies the running value by each nonzero count in the column that it is not already
	 * divisible by; for positive whole numbers IEEEremainder is 0 exactly when one divides the
	 * other. Counts 1, 2, 3, 2 give 1, 2, 6, 6. The result is divisible by every count but not
	 * always the smallest such: 2 then 4 gives 8.
	 */
	protected int calcColMultipler(int iIndex) throws Exception
	{
		int iMultipler = 1;
		
		for(int iCount = 0; iCount < iHeight; iCount++ )
		{
			int iValue = iaCountTableW[iIndex][iCount];
			if(iValue != 0)
			{
				if(Math.IEEEremainder(iMultipler, iValue) != 0)
					iMultipler*=iValue;				
			}
		}		
		
		return iMultipler;
	}
	
	/**
	 * Same as calcColMultipler, over one row of iaCountTableH.
	 */
	protected int calcRowMultipler(int iIndex) throws Exception
	{
		int iMultipler = 1;
		
		for(int iCount = 0; iCount < iWidth; iCount++ )
		{
			int iValue = iaCountTableH[iCount][iIndex];
			if(iValue != 0)
			{
				if(Math.IEEEremainder(iMultipler, iValue) != 0)
					iMultipler*=iValue;				
			}
		}		
		
		return iMultipler;
	}
		
	/**
	 * The first pass sizes the grid from verifyRow's results, the second places the cells, the
	 * last gives cells without a background the table's. Returns without allocating oCells when
	 * the element is not a table or has no child vector; exceptions are printed.
	 */
	protected void fillFromTable(WnHtmlElement table)
	{	
		try
		{		
			//find the maximum size for the table
			int iWidth = 0;
			int iHeight = 0;
			int iRowsLeft = 0;
			int iColAddition = 0;
			
			if(!isTable(table, false, true))
			{
				System.err.println("WnArrayContainer.fillFromTable() element was not TABLE." + table);
				return;
			}

			sWidth = determineWidth(table);
			iBorder = determineBorder(table);

		
			Vector vRows = table.getChildrenVector();
			if(vRows == null)
				return;
		
			// FIRST, pre-parse the table to see how big the table is
			int iRowSize = vRows.size();
			for(int iCount = 0; iCount < iRowSize; iCount++)
			{
				WnHtmlElement row = (WnHtmlElement)vRows.elementAt(iCount);
				
				int[] iRet = verifyRow(row);
				
				// The measured size can exceed what gets filled. A row needing several grid rows
				// adds its full row count to the height and, when it starts a new span, its cell
				// count to iColAddition, which is added to every later row's width and never
				// reset. Example: a row of 3 cells, one with rowspan 2, then a row of 2 cells
				// gives a 6 by 3 grid; shrink trims the unused trailing rows and columns.
				if(iRet[0] > 1) //multiple rows
				{
					if(iRet[0] > iRowsLeft)
					{
						iRowsLeft = iRet[0] - 1;
						if(iRet[1] > iColAddition)
							iColAddition = iRet[1];
					}
					else
						iRowsLeft -= iRet[0];
				}

				iHeight += iRet[0];
				if(iRet[1] + iColAddition > iWidth)
					iWidth = iRet[1] + iColAddition;
			}
		
			oCells = new Object[iWidth][iHeight];
			this.iWidth = iWidth;
			this.iHeight = iHeight;
		
			//SECOND, fill in the table
			iHeightPos = 0;			

			for(int iCount = 0; iCount < iRowSize; iCount++)
			{
				iWidthPos = 0;
				WnHtmlElement row = (WnHtmlElement)vRows.elementAt(iCount);
				boolean bInc = buildRow(row);
				if(bInc) iHeightPos++;
			}

			sBackgroundColor = determineBackground(table);

			// Runs after all rows, so a cell's own background wins, then its row's from buildRow,
			// then the table's.
			WnArrayCell child = null;
			for(int iY = 0; iY < iHeight; iY++)
			{
				for(int iX = 0; iX < iWidth; iX++)
				{
					child = (WnArrayCell)oCells[iX][iY];
					if(child != null && !child.bSkippable)
						if(child.sBackgroundColor == null)
							child.sBackgroundColor = sBackgroundColor;
				}
			}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Places one row's cells on grid row iHeightPos, moving iWidthPos past each, and returns true
	 * only when it did so, telling the caller to move to the next grid row.
	 */
	protected boolean buildRow(WnHtmlElement row) throws Exception
	{	
		if(!isRow(row, true))
		{
			// These class types are treated as wrappers, and each of their children is built as a
			// row. verifyRow descends into the same class types.
			if(row.getClassType() != 300 && row.getClassType() != 293 &&
				row.getClassType() != 50 && row.getClassType() != 190)
			{
				System.err.println("WnArrayContainer.fillFromTable() element was not ROW.");
				System.err.println("  " + row + " ::: " + row.out());				
				return false;
			}
			else
			{
				Enumeration childrenEnum = row.getChildrenEnum();
				WnHtmlElement child = null;
				while(childrenEnum.hasMoreElements())
				{
					iWidthPos = 0;
					child = (WnHtmlElement)childrenEnum.nextElement();
					boolean bInc = buildRow(child);
					if(bInc)
						iHeightPos++;	
				}				
			}
			return false;
		}
		
		// A row with no child vector builds nothing and returns false, so the next row reuses this
		// grid row.
		Vector vCells = row.getChildrenVector();
		if(vCells == null)
			return false;
		WnHtmlElement cell = null;		
		int iIndex = 0;
		int iRowLen = vCells.size();
		int iInc = 0;
		int iY = iHeightPos;
			
		for(iIndex = 0; iIndex < iRowLen; iIndex++)
		{
			cell = (WnHtmlElement)vCells.elementAt(iIndex);
			iInc = buildCell(cell);	
			iWidthPos += iInc;		
		}
		
		//set backgrounds
		String sBackgroundColor = determineBackground(row);
		WnArrayCell child = null;
		for(int iX = 0; iX < iWidth; iX++)
		{
			child = (WnArrayCell)oCells[iX][iY];
			if(child != null && !child.bSkippable)
				if(child.sBackgroundColor == null)
					child.sBackgroundColor = sBackgroundColor;
		}	
		
		return true;
	}
	
	/**
	 * Returns how far the caller must move iWidthPos. Wrapper types place their children
	 * themselves, advancing iWidthPos directly, and return 0; other non-cells also return 0, with
	 * a message unless the class type is 10.
	 */
	protected int buildCell(WnHtmlElement cell) throws Exception
	{		
		// parse cell
		if(!isCell(cell, true))
		{
			if(cell.getClassType() != 300 && cell.getClassType() != 293 && 
				cell.getClassType() != 50  && cell.getClassType() != 190)
			{
				if(cell.getClassType() != 10)
				{
					System.err.println("WnArrayContainer.fillFromTable() element was not CELL.");
					System.err.println("  " + cell + " ::: " + cell.out());
				}				
				return 0;
			}
			else
			{
				Enumeration childrenEnum = cell.getChildrenEnum();
				WnHtmlElement child = null;
				int iInc = 0;
				while(childrenEnum.hasMoreElements())
				{
					child = (WnHtmlElement)childrenEnum.nextElement();
					iInc = buildCell(child);
					iWidthPos += iInc;	
				}
				return 0;
			}
		}
		
		WnArrayCell arrayCell = new WnArrayCell();		
		Vector vChildren = cell.getChildrenVector();
		
		if(vChildren != null && vChildren.size() > 0)
		{
			// children elements
			WnHtmlElement child = (WnHtmlElement)vChildren.elementAt(0);
			// Only a cell whose single child is a table becomes a nested container, built at the
			// next depth; any other contents are kept as the element vector.
			if(isTable(child, false, true) && vChildren.size() == 1)
			{
				WnArrayContainer childContainer = new WnArrayContainer(child, iDepth+1);
				arrayCell.setContents(childContainer);				
			}
			else
				arrayCell.setContents(vChildren);
		}
		else
		{
			// empty cell
			vChildren = new Vector(1, 1);
			// An empty cell gets a font element with non-breaking space text, so it still has
			// content to lay out.
			WnHtmlFontElement fontEmpty = new WnHtmlFontElement(null, null, "&nbsp");
			vChildren.addElement(fontEmpty);
			arrayCell.setContents(vChildren);
		}
		
		arrayCell.iAlign = determineAlignment(cell);
		arrayCell.sWidth = determineWidth(cell);
		arrayCell.sHeight = determineCellHeight(cell);
		arrayCell.sBackgroundColor = determineBackground(cell);
		arrayCell.iHSpan = getColSpan(cell);
		arrayCell.iVSpan = getRowSpan(cell);
		
		//find x position
		int iPos = findXPosition();
		oCells[iPos][iHeightPos] = arrayCell;
		
		//set skippables
		setSkippables(oCells, iPos, iHeightPos, arrayCell);
		
		
		// Moves the caller's iWidthPos to just past this cell. Example: iWidthPos 1, slot 1
		// covered from above so iPos is 2, iHSpan 2: returns 3, and iWidthPos becomes 4.
		return iPos - iWidthPos + arrayCell.iHSpan;
	}
		
	/**
	 * Every slot the cell spans except its top-left gets a new placeholder linked to the cell at
	 * (iX, iY), which the caller must have stored there first; the top-left is visited first, so
	 * link is set before any placeholder. An occupied slot is overwritten after a message, and a
	 * span reaching past the array throws.
	 */
	protected void setSkippables(Object[][] oCells, int iX, int iY, WnArrayCell cell) throws Exception
	{
		WnArrayCell cellSkippable = null;
		WnArrayCell link = null;	
		
		for(int iVert = iY; iVert < iY + cell.iVSpan; iVert++)
		{
			for(int iHorz = iX; iHorz < iX + cell.iHSpan; iHorz++)
			{							
				if(iHorz == iX && iVert == iY)
					link = (WnArrayCell)oCells[iHorz][iVert];
				else
				{
					if(oCells[iHorz][iVert] != null)
						System.err.println("Error: overridding a valid cell with skippable: " + oCells[iHorz][iVert]);
					
					cellSkippable = new WnArrayCell();
					cellSkippable.bSkippable = true;
					cellSkippable.linkCell = link; // link to original cell
					oCells[iHorz][iVert] = cellSkippable; 
				}
			}
		}
	}
	
	/**
	 * Returns the first column from iWidthPos on in row iHeightPos that is not a placeholder, so
	 * it can also return a slot already holding a cell. With none left it prints a message and
	 * returns iWidthPos.
	 */
	protected int findXPosition() throws Exception
	{
		WnArrayCell cell = null;
				
		for(int iCount = iWidthPos; iCount < iWidth; iCount++)
		{
			cell = (WnArrayCell)oCells[iCount][iHeightPos]; 
			if(cell==null || !cell.bSkippable)
				return iCount;
		}
				
		System.err.println("Error determining cell width position");	
		return iWidthPos;
	}	
	
	/**
	 * Returns {grid rows the row needs, total colspan of its cells}. A real row needs the largest
	 * rowspan among its cells, at least 1. Wrapper types add up their children's row counts and
	 * take the largest cell count; anything else gives {0, 0}.
	 */
	protected int[] verifyRow(WnHtmlElement row) throws Exception
	{
		
		int[] iRet = new int[2];
		iRet[0] = 0;
		iRet[1] = 0;
		
		if(!isRow(row, true))
		{
			if(row.getClassType() == 300 || row.getClassType() == 293 ||
				row.getClassType() == 50 || row.getClassType() == 190)
			{
				//loop through remaining children
				int iCount = 0;
				int iMaxCell = 0;
				Enumeration childrenEnum = row.getChildrenEnum();
				WnHtmlElement child = null;
				while(childrenEnum.hasMoreElements())
				{
					child = (WnHtmlElement)childrenEnum.nextElement();
					int[] iRowInfo = verifyRow(child);
					iCount += iRowInfo[0];
					if(iRowInfo[1] > iMaxCell)
						iMaxCell = iRowInfo[1];
				}
				iRet[0] = iCount;
				iRet[1] = iMaxCell;
				return iRet;
			}	
			System.err.println("WnArrayContainer.fillFromTable() element was not ROW.");
			System.err.println("  " + row + " ::: " + row.out());
			return iRet;
		}
		
		Vector vCells = row.getChildrenVector();
		if(vCells == null)
			return iRet;
			
		int iIndex = 0;
		int iRowLen = vCells.size();
		int iNumCells = 0;
		WnHtmlElement cell = null;
				
		iRet[0] = 1;
		iLastRowSpan = 1;
		for(iIndex = 0; iIndex < iRowLen; iIndex++)
		{
			cell = (WnHtmlElement)vCells.elementAt(iIndex);
			iNumCells += verifyCell(cell);
			iLastRowSpan = getRowSpan(cell);
			if(iLastRowSpan > iRet[0]) // add for rowspan
				iRet[0] = iLastRowSpan;
		}
			
		iRet[1] = iNumCells;
		return iRet;
	}
	
	/**
	 * Returns the columns a cell takes: its colspan, the sum over a wrapper's children, or 0 for
	 * anything else.
	 */
	protected int verifyCell(WnHtmlElement cell) throws Exception
	{
		//parse
		if(!isCell(cell, true))
		{
			int iCount = 0;
			if(cell.getClassType() == 300 || cell.getClassType() == 293 ||
				cell.getClassType() == 50 || cell.getClassType() == 190)
			{
				Enumeration childrenEnum = cell.getChildrenEnum();
				WnHtmlElement child = null;
				while(childrenEnum.hasMoreElements())
				{
					child = (WnHtmlElement)childrenEnum.nextElement();
					iCount += verifyCell(child);
					iLastRowSpan = getRowSpan(child);
				}
				return iCount;
			}
			if(cell.getClassType() != 10)
			{
				System.err.println("WnArrayContainer.fillFromTable() element was not CELL." );
				System.err.println("  " + cell + " ::: " + cell.out());
			}				
			
			return 0;
		}
		
		return getColSpan(cell);
		
	}
	
	/**
	 * Rowspan of a table-cell element (class type 250) or of a generic element with any name,
	 * raised to at least 1; a missing attribute gives 1 and an unrecognised type 0. A non-numeric
	 * attribute throws NumberFormatException from the Integer constructor.
	 */
	public static int getRowSpan(WnHtmlElement ele) throws Exception
	{
		int iRowSpan = 0;
		if(ele == null)
		{
			System.err.println("getRowSpan() null element");
			return 0;
		}
		
		if(ele.getClassType() == 250)
		{
			WnHtmlTableCellElement tableCell = (WnHtmlTableCellElement)ele;
			iRowSpan = tableCell.getRowspan();
			if(iRowSpan < 1)
				iRowSpan = 1;
			return iRowSpan;
		}
		else if(ele.getClassType() == 300)
		{			
			WnHtmlGenericElement genElement = (WnHtmlGenericElement)ele;
			
			String sColSpan = (String)genElement.getAttribs().get("rowspan");
			if(sColSpan == null)
				return 1;

			iRowSpan = new Integer(sColSpan).intValue();
			if(iRowSpan <1)
				iRowSpan = 1;					
			return iRowSpan;
					
		}
		
		return 0;
	}
	
	/**
	 * Like getRowSpan, but a generic element counts only when named TD; anything else, or null,
	 * gives 0, and only the non-null case prints a message.
	 */
	public static int getColSpan(WnHtmlElement ele) throws Exception
	{
		int iColSpan = 0;
		if(ele == null)
			return 0;
		
		if(ele.getClassType() == 250)
		{
			WnHtmlTableCellElement tableCell = (WnHtmlTableCellElement)ele;
			iColSpan = tableCell.getColspan();
			if(iColSpan < 1)
				iColSpan = 1;
			return iColSpan;
		}
		else if(ele.getClassType() == 300)
		{			
			WnHtmlGenericElement genElement = (WnHtmlGenericElement)ele;
			
			String sType = (String)genElement.getName();
			if(sType != null && sType.equalsIgnoreCase("TD"))
			{
				String sColSpan = (String)genElement.getAttribs().get("colspan");
				if(sColSpan == null)
					return 1;

				iColSpan = new Integer(sColSpan).intValue();
				if(iColSpan <1)
					iColSpan = 1;					
				return iColSpan;
			}
		}
		
		System.err.println("getColSpan() unknow cell type " + ele);
		return 0;
	}
	
	public static boolean isTable(WnHtmlElement ele)
	{
		return isTable(ele, false);
	}
	
	public static boolean isTable(WnHtmlElement ele, boolean bIgnoreSpecial)
	{
		return isTable(ele, bIgnoreSpecial, false);
	}

	
	/**
	 * Class type 240 is a table unless its summary is AUIML_TABLE and bIgnoreSpecial is false; a
	 * generic element named TABLE in any case is one. With bIgnoreGeneric false, a generic element
	 * whose name starts with the case-sensitive prefix WN_ is judged by its first child. The
	 * shorter overloads pass false for the omitted flags.
	 */
	public static boolean isTable(WnHtmlElement ele, boolean bIgnoreSpecial, boolean bIgnoreGeneric)
	{
		if(ele == null) return false;
		
		if(ele.getClassType() == 240)
		{
			WnHtmlTableElement table = (WnHtmlTableElement)ele;
			String summary = table.getSummary();
			if(summary != null)
			{
				if(summary.equals("AUIML_TABLE") && !bIgnoreSpecial)
					return false;
			}
			return true;
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement genElement = (WnHtmlGenericElement)ele;
			String sType = genElement.getName();
			if(sType != null)
			{
				if(sType.equalsIgnoreCase("TABLE"))
					return true;
				else if(sType.startsWith("WN_") && !bIgnoreGeneric)
				{
					//see if the element contains a table
					WnHtmlElement child = (WnHtmlElement)ele.getChildAt(0);
					return isTable(child, bIgnoreSpecial, bIgnoreGeneric);
				}
			}
		}
		
		return false;
	}
	
	public static boolean isRow(WnHtmlElement ele)
	{
		return isRow(ele, false);
	}
	
	/**
	 * Class type 280 or a generic TR is a row. Unless bIgnoreGeneric is set, WN_ generic elements
	 * and class type 293 are judged by their first child.
	 */
	public static boolean isRow(WnHtmlElement ele, boolean bIgnoreGeneric)
	{
		if(ele == null) return false;

		if(ele.getClassType() == 280)
		{
			return true;
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement genElement = (WnHtmlGenericElement)ele;
			String sType = genElement.getName();
			if(sType != null)
			{
				if(sType.equalsIgnoreCase("TR"))
					return true;
				else if(sType.startsWith("WN_") && !bIgnoreGeneric)
				{
					WnHtmlElement child = (WnHtmlElement)ele.getChildAt(0);
					return isRow(child, bIgnoreGeneric);
				}
			}
		}
		if(!bIgnoreGeneric && ele.getClassType() == 293)
		{
			WnHtmlElement child = (WnHtmlElement)ele.getChildAt(0);
			return isRow(child);
		}
		
		return false;
	}
	
	public static boolean isCell(WnHtmlElement ele)
	{
		return isCell(ele, false);
	}
	
	/**
	 * Class type 250 or a generic TD is a cell; WN_ generic elements are judged by their first
	 * child unless bIgnoreGeneric is set.
	 */
	public static boolean isCell(WnHtmlElement ele, boolean bIgnoreGeneric)
	{
		if(ele == null) return false;
		
		if(ele.getClassType() == 250)
		{
			return true;
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement genElement = (WnHtmlGenericElement)ele;
			String sType = genElement.getName();
			if(sType != null)
			{
				if(sType.equalsIgnoreCase("TD"))
					return true;
				else if(sType.startsWith("WN_") && !bIgnoreGeneric)
				{
					WnHtmlElement child = (WnHtmlElement)ele.getChildAt(0);
					return isCell(child, bIgnoreGeneric);
				}
			}
		}
		
		return false;
	}

	/**
	 * Width as written on a table cell, generic element or table; null for other types or when
	 * absent.
	 */
	protected static String determineWidth(WnHtmlElement ele)
	{
		if(ele == null) return null;
		String sWidth = null;
		
		if(ele.getClassType() == 250)
		{
			WnHtmlTableCellElement cell = (WnHtmlTableCellElement)ele;			
			sWidth = cell.getWidth();
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement gen = (WnHtmlGenericElement)ele;
			sWidth = (String)gen.getAttribs().get("width");
		}
		else if(ele.getClassType() == 240)
		{
			WnHtmlTableElement gen = (WnHtmlTableElement)ele;
			sWidth = gen.getWidth();
		}

		return sWidth;
	}
	
	/**
	 * Border from a generic attribute or a table: null or false gives 0, true gives 1, anything
	 * else is parsed as an integer and throws NumberFormatException when it is not one. Other
	 * element types give 0.
	 */
	protected static int determineBorder(WnHtmlElement ele)
	{
		if(ele == null) return 0;
		int iBorder = 0;
		String sBorder = null;
		
		
		if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement gen = (WnHtmlGenericElement)ele;
			sBorder = (String)gen.getAttribs().get("border");
		}
		else if(ele.getClassType() == 240)
		{
			WnHtmlTableElement gen = (WnHtmlTableElement)ele;
			sBorder = gen.getBorder();
		}
		
		if(sBorder == null || sBorder.equalsIgnoreCase("false"))
			sBorder = "0";
		else if(sBorder.equalsIgnoreCase("true"))
			sBorder = "1";

		iBorder = new Integer(sBorder).intValue();
		
		return iBorder;
	}
	
	protected static String determineCellHeight(WnHtmlElement ele)
	{
		if(ele == null) return null;

		if(ele.getClassType() == 250)
		{
			WnHtmlTableCellElement cell = (WnHtmlTableCellElement)ele;
			return cell.getHeight();
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement gen = (WnHtmlGenericElement)ele;
			return (String)gen.getAttribs().get("height");
		}
		
		return null;
	}
	
	/**
	 * Maps valign (null or top to 2, bottom to 3, other to 1) and align (null or left to 5, right
	 * to 4, other to 1) to one code, matching case-sensitively. No attributes gives (2, 5) and
	 * result 5; bottom and right give 8; (3, 1) falls to the last branch and gives 2. Only a null
	 * element returns -1, so cells from buildCell never carry -1, while fillers keep their default
	 * -1.
	 */
	protected static int determineAlignment(WnHtmlElement ele)
	{
		if(ele == null) return -1;
		
		String sVAlign = null;
		String sHAlign = null;
		int iVAlign = 1;
		int iHAlign = 1;
		int iRes = 1;

		if(ele.getClassType() == 250)
		{
			WnHtmlTableCellElement cell = (WnHtmlTableCellElement)ele;
			sVAlign = cell.getValign();
			sHAlign = cell.getHalign();
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement gen = (WnHtmlGenericElement)ele;
			sVAlign = (String)gen.getAttribs().get("valign");
			sHAlign = (String)gen.getAttribs().get("align");		
		}
		
		if(sVAlign == null)
			iVAlign = 2;
		else if(sVAlign.equals("top"))
			iVAlign = 2;
		else if(sVAlign.equals("bottom"))
			iVAlign = 3;
		else
			iVAlign = 1;
		

		if(sHAlign == null)
			iHAlign = 5;
		else if(sHAlign.equals("left"))
			iHAlign = 5;
		else if(sHAlign.equals("right"))
			iHAlign = 4;
		else
			iHAlign = 1;
			
			
		// determine overall anchor
		if(iVAlign == 1 && iHAlign == 1)
			iRes = 0;
		else if (iVAlign == 1 && iHAlign == 4)
			iRes = 3;
		else if (iVAlign == 1 && iHAlign == 5)
			iRes = 4;
		else if (iVAlign == 2 && iHAlign == 4)
			iRes = 6;
		else if (iVAlign == 2 && iHAlign == 5)
			iRes = 5;
		else if (iVAlign == 3 && iHAlign == 5)
			iRes = 7;
		else if (iVAlign == 3 && iHAlign == 4)
			iRes = 8;
		else if(iVAlign == 2 && iHAlign == 1)
			iRes = 1;
		else
			iRes = 2;

		return iRes;
				
		
	}

	/**
	 * Background colour of a table or table cell, or a generic element's bgcolor attribute; null
	 * otherwise.
	 */
	protected static String determineBackground(WnHtmlElement ele)
	{	
		if(ele == null) return null;
		
		if(ele.getClassType() == 240)
		{
			WnHtmlTableElement table = (WnHtmlTableElement)ele;
			return table.getBgcolor();
		}
		else if(ele.getClassType() == 250)
		{
			WnHtmlTableCellElement table = (WnHtmlTableCellElement)ele;
			return table.getBgColor();
		}
		else if(ele.getClassType() == 300)
		{
			WnHtmlGenericElement gen = (WnHtmlGenericElement)ele;
			Hashtable hash = gen.getAttribs();
			return (String)hash.get("bgcolor");
		}
		
		return null;
	}


	/**
	 * Returns the deepest chain of nested tables below ele, not counting ele itself: each child
	 * that is a table adds 1 to its own subtree's depth. Example: called on a table holding a
	 * table holding a table, it gives 2. WN_ wrappers are not looked through, tables with the
	 * AUIML_TABLE summary still count, and an exception prints and gives 0.
	 */
	public static int tableDepth(WnWebElement ele)
	{
		try
		{
			int iTempDepth;
			int iMaxDepth;
			int iStart = 0;
			int iSize = 0;
			int iThreshold = 1;
			
			Vector vChildren = ele.getChildrenVector();
			if(vChildren == null || vChildren.size() < iThreshold)
				return iStart;
				
			iMaxDepth = 0;
			iSize = vChildren.size();
			for(iStart = 0; iStart < iSize; iStart++)
			{
				iTempDepth = 0;
				WnHtmlElement child = (WnHtmlElement)vChildren.elementAt(iStart);
				if(isTable(child, true, true))
					iTempDepth = 1;
				iTempDepth += tableDepth(child);
				if(iTempDepth > iMaxDepth)
					iMaxDepth = iTempDepth;
			}

			return iMaxDepth;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Inner, non-static class, so each cell belongs to an enclosing container. A cell is content
	 * (iType VECTOR or ARRAY_CON), a placeholder (bSkippable with linkCell set), or NONE until
	 * setContents is called.
	 */
	public class WnArrayCell
	{
		/**
		 * Spans in grid slots; shrink and flatten rewrite them in place.
		 */
		public int iHSpan = 1;
		public int iVSpan = 1;
		public String sBackgroundColor = null;
		public Vector vContents = null;
		public WnArrayContainer acContents = null; 
		/**
		 * Instance constants, read through a cell as cell.VECTOR.
		 */
		public final int NONE = 0;
		public final int VECTOR = 1;
		public final int ARRAY_CON = 2;
		public int iType = NONE;		
		/**
		 * -1 means unset; flattenSingleTable then copies the parent cell's value.
		 */
		public int iAlign = -1;
		public String sHeight = null;
		public String sWidth = null;
		/**
		 * For placeholders, the cell whose span covers this slot.
		 */
		public WnArrayCell linkCell = null;
		public boolean bSkippable = false;
		public boolean bFiller = false;
		
		public WnArrayCell()
		{
		}
		
		public WnArrayCell(int iHSpan, int iVspan)
		{
			this.iHSpan = iHSpan;
			this.iVSpan = iVspan;
		}
	
		/**
		 * Each setContents overload sets iType to its own kind and leaves the other contents field
		 * as it was.
		 */
		public void setContents(Vector v)
		{
			vContents = v;
			iType = VECTOR;
		}
		
		public void setContents(WnArrayContainer ac)
		{
			acContents = ac;
			iType = ARRAY_CON;
		}
	}	
}
