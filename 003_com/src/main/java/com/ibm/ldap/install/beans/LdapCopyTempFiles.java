package com.ibm.ldap.install.beans;

import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;

/**
 *   This class is used to extract files from the exe to the temp directory.
 *   it is extended from the WizardAction class.
 */
public class LdapCopyTempFiles
extends WizardAction
{
	private String source = File.separator + "neededFiles" + File.separator;
	private String propertyDestName = " ";			//used for the propertyname to add createdDirectory to
	private String destination = "";
	private String fileExtension = "";
	
    private  URL sourceURL = null;



	public LdapCopyTempFiles()
	{

	}

	/**
	  *   Copies the needed files from the external home to the temp directory.
	  */
	public void execute(WizardBeanEvent evt) 
	{
		try 
		{
			
			String externalDir =  resolveString("$J(is.external.home)");
			// The default source starts with the file separator, so the result is a path like
			// externalDir\neededFiles\ on Windows and externalDir/neededFiles/ elsewhere.
			if (!source.startsWith(externalDir))
				source = externalDir + source;
						
			System.out.println("About to create the temporary files.");
			FileService fileService = (FileService) getService("fileService");
						
			File srcDirectory = new File(source);
			String files[];
	        
	        //check if the only the srcLocation passed is the exact location for the files
	        if (! fileService.isDirectory(source))
	        {
	        	// If source is not a directory, it is treated as a single file and extracted under
	        	// its full path as the name.
	        	sourceURL = new URL("file:///" + source);
				FileUtils.createTempFile(sourceURL,source);
	        }
	        else
	        {
				System.out.println("About to load the files array. srcDirectory is set to: " + srcDirectory);
				files = srcDirectory.list();
				System.out.println("Just loaded the files array with the list of files.");
		        
		        //if the fileExtension is passed
				if (!fileExtension.equals("")) 
				{
					// When an extension is set, the filtered listing replaces the full one. The
					// match is a plain suffix, so "xml" also accepts "fooxml".
					files = srcDirectory.list(new FilenameFilter()
					{
						 public boolean accept(File directory,String fileName)
						 {
							 return fileName.endsWith(fileExtension);
						 }
					 });
				 }
		
		        
				System.out.println("About to loop through the files array and copy each file.");
				for (int i =0; i < files.length; i++)
				{
					//will check to see if its a directory or file
					File nextFile= new File(source, files[i]);
						
						
					System.out.println("Inside loop.  srcFile is set to: " + nextFile);
			            
					String srcFileName = new String(nextFile.getName());
						
						
					//if what's passed is a directory, it will skip it.  Else after all the checks, it will copy the file
					if(nextFile.isFile())
					{
						sourceURL = new URL("file:///" + source + "/" + files[i]);
						FileUtils.createTempFile(sourceURL, files[i]);
					}
				}
	        }
	        

			        		
		}
	    catch (Exception e) 
	    {
	    	// Any failure, such as a missing source directory or a failed copy, ends the wizard
	    	// with 1000, as the other beans' aborts do, instead of installing without the files.
	    	e.printStackTrace();
	    	getWizard().exit(1000);
	    }
	}
}
