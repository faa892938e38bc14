package com.ibm.ldap.admin.dit;

import com.ibm.ldap.tools.dmt.entry.display.BinaryValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;

/**
 * A file posted to FileImport (multipart form, file field InputFile): its bytes are added to the
 * binary values of the ImportBean, under the file's name. The constructor throws when the request
 * holds no file, an empty one, or one larger than the given number of bytes.
 */
public class BinaryRequest {
	private static final String FILE_FIELD = "InputFile";

	public BinaryRequest(HttpServletRequest req, ImportBean bean, int maxBytes) throws IOException, ServletException {
		Part part = req.getPart(FILE_FIELD);
		if (part == null || part.getSize() == 0)
			throw new IOException("No file in the request");
		if (part.getSize() > maxBytes)
			throw new IOException("The file is larger than " + maxBytes + " bytes");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) part.getSize());
		InputStream in = part.getInputStream();
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
		}
		finally {
			in.close();
		}
		bean.vecBinaryValues.addElement(new BinaryValue(part.getSubmittedFileName(), bytes.toByteArray()));
	}
}
