/*
 * Keeps page state for a log table shown through a UserTaskManager. The caller sets the lines per
 * page and then the total line count, which fixes the page count, and init resets state and
 * creates the message loader. getPagesList or populateData fills the page-title array that next,
 * prev and go index by currentPage. setDataStore replaces the table rows. Navigation only updates
 * currentPage, the page combo box and the Prev, Next and Go buttons; getStartCount and getEndCount
 * tell the caller which lines belong to the current page.
 */
package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Vector;

/**
 * Handles paging of the log lines shown in the log table
 *
 */

public class LogPagingHandler
{
	private int perPage;									//maximum number of lines to be displayed
	private int noOfLines;									//total number of lines in the log													
	private int noOfPages;									//total number of pages
	private String combo[];									//for storing pages list for combobox
	private UserTaskManager utm						=null;	
	private UserContext	uc							=null;
	private int currentPage 						= 1;	//current page
	private String strTable							= null; //List Table name
	private String strCombo							= null; //Page combo box name
	private Vector vecData							= null; //Table data
	private boolean boolGoFlag 						= false;
  	private String strPages 						= null; //current page title
  	private UtResourceLoader resLoader;					
  	private ValueDescriptor[] vdPages 				= null;
	
	public LogPagingHandler(UserTaskManager utm,UserContext uc,String strTable,String strCombo)
	{
		this.utm 			= utm;
		this.uc  			= uc;
		this.strTable 		= strTable;
		this.strCombo 		= strCombo;
		
	}
	public int getPerPage(){
		return perPage;
	}	
	
	public void setPerPage(int perPage){
		this.perPage = perPage;
	}
	public int getnoOfLines(){
		return noOfLines;
	}
	
	/**
	 * setPerPage must be given a positive value first, or the division throws. Pages round up: 45
	 * lines at 20 per page give 45/20 = 2, plus one for the remainder of 5, so 3 pages; 0 lines
	 * give 0 pages.
	 */
	public void setnoOfLines(int noOfLines){
		this.noOfLines = noOfLines;
		this.noOfPages = (this.noOfLines/perPage);
		if((this.noOfLines % perPage)!=0) {
			this.noOfPages = this.noOfPages + 1;
		}
		
	}	
	
	
	public boolean getBoolFlag(){
		return boolGoFlag;
	}	
	
	
	public void init(){
		vecData 	= 	null;
		strPages 	= 	null;
		combo 		=	null;
		currentPage = 	1;
		
		utm.setEnabled("btnPrev",false);
		utm.setEnabled("btnNext",true);
		
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.utils.StatusMessage",
										uc.getLocale());
	}
	
	/**
	 * The vector is cloned, so later changes by the caller do not alter the rows drawn; each
	 * element must be an ItemDescriptor array.
	 */
	public void setDataStore(Vector vecData) {
		this.vecData = (Vector)vecData.clone();
		populateTable();
	}				
	
	
	public void setPages(String pages) {
		strPages = pages;
	}

	public String getPages() {
		return strPages;
	}

	public int getNoOfPages() {
		return noOfPages;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	
	
	
	/**
	 * Needs init to have run first, since it formats titles with the resource loader. Each title
	 * is the page-x-of-y message and each value is that title with "ss" appended; vdPages is what
	 * searchPageCount searches.
	 */
	public ValueDescriptor[] getPagesList()
	{
	
		combo = new String[noOfPages];
		vdPages = new ValueDescriptor[noOfPages];
														
		for (int i = 1; i <= noOfPages; i++)
		{
			String[] replacements = new String[2];
			replacements[0] = Integer.toString(i);							
			replacements[1] = Integer.toString(noOfPages);						
			String page = resLoader.format("STRING_PAGE_xofy", replacements);
			vdPages[i-1] = new ValueDescriptor(page+"ss",page);
			combo[i-1] = page;
		}
		return vdPages;
	}
	
	public void populateTable(){
								
		
		
		if(noOfPages <= 1){
			utm.setEnabled("btnNext",false);		//disable the next
			utm.setEnabled("btnPrev",false);		//disable the previous
			utm.setEnabled("btnGo",false);			//disable the Go Button
		}else{
			utm.setEnabled("btnGo",true);		//enable the Go Button
		}
		
		int 				cnt = 0;
		
		//count the rows currently shown in the table
		try{
			// Rows are counted up to perPage, stopping at the first index the framework rejects,
			// then removed from the front one at a time so the indices shift down.
			for(int i=0;i<this.perPage;i++){
				if(utm.getRow(strTable,i) != null){
						cnt++;
				}
			}
		}catch (TaskDefinitionException te){
			
		}		
		catch (ArrayIndexOutOfBoundsException e){
		}
		
				
		for(int i=0;i<cnt;i++){
			utm.removeRow(strTable,0);
		}
				
		for(int i=0;i<vecData.size();i++){
		
			try{
				
				Object aoValues[] = (Object[])vecData.elementAt(i);
				utm.addRow(strTable,i,(ItemDescriptor[])aoValues);
			}catch(TaskDefinitionException tde){
				IDSTrace.logError("TaskDefinitionException :"+tde);
			}
			
		}
	}	
	
	public void next(){
		currentPage = currentPage + 1;
		
		if(currentPage >= 2)
			utm.setEnabled("btnPrev",true);
		// On the last page Next is disabled; calling next there would index combo past its end.
		if(currentPage == combo.length)
			utm.setEnabled("btnNext",false);
						
		utm.storeElement(strCombo);
		setPages(combo[currentPage-1]);
		utm.refreshElement(strCombo);	
		
		
	}
	
	public void prev(){
		utm.setEnabled("btnNext",true);
		currentPage = currentPage - 1;
														
		utm.storeElement(strCombo);
		
		if(currentPage == 1)
			utm.setEnabled("btnPrev",false);
		
		
		setPages(combo[currentPage-1]);		
		utm.refreshElement(strCombo);	
	}

	
	public void go(){
		
		
		// getBoolFlag returns true only during this first store, which pulls the selected page
		// title from the combo box into strPages.
		boolGoFlag = true;		
		utm.storeElement(strCombo);
		boolGoFlag = false;
		currentPage = searchPageCount(strPages);
		
		utm.storeElement(strCombo);
		
		if(currentPage == 1){
			utm.setEnabled("btnNext",true);
			utm.setEnabled("btnPrev",false);
		}else if(currentPage == noOfPages){
			utm.setEnabled("btnNext",false);
			utm.setEnabled("btnPrev",true);
		}else{
			utm.setEnabled("btnPrev",true);
			utm.setEnabled("btnNext",true);
		}
		
		
		
		
	}
	
	public int searchPageCount(String strPages){
	
		ValueDescriptor[] vdTemp = null;
		int i =0;
		for(i=0;i<vdPages.length;i++){
			if(strPages.compareToIgnoreCase(vdPages[i].getTitle())==0){
				return i+1;		
			}
		}
		// Reached only when no title matches, giving one past the last page.
		return i+1;
	}
	
	public int getStartCount(){
		// Page 3 at 20 per page gives start 40 and end 60; each page spans perPage lines.
		int start = (this.currentPage * this.perPage) - this.perPage;
		return start;
	}
	
	public int getEndCount(){
		int end = (this.currentPage * this.perPage) ;
		return end;
	}
	
	/**
	 * Rebuilds the titles without touching vdPages, then jumps to the given page, which must be
	 * between 1 and noOfPages.
	 */
	public void populateData(int currentPage) {

		combo = new String[noOfPages];
		for (int i = 1; i <= noOfPages; i++)
		{
			String[] replacements = new String[2];
			replacements[0] = Integer.toString(i);								
			replacements[1] = Integer.toString(noOfPages);						
			String page = resLoader.format("STRING_PAGE_xofy", replacements);
			combo[i-1] = page;
		}
		
		this.currentPage = currentPage;
		setPages(combo[this.currentPage-1]);		
		utm.refreshElement(strCombo);

		if(this.currentPage == 1){
			utm.setEnabled("btnNext",true);
			utm.setEnabled("btnPrev",false);
		}else if(this.currentPage == noOfPages){
			utm.setEnabled("btnNext",false);
			utm.setEnabled("btnPrev",true);
		}else{
			utm.setEnabled("btnPrev",true);
			utm.setEnabled("btnNext",true);
		}
		
		
	}
}
