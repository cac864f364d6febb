/*
 * Serializable holder pairing a request file name, fixed at construction, with a pile value set
 * later through setPile.
 */
package esac.archive.csa.dl.components.utils.parser;

import java.io.Serializable;

public class Request implements Serializable {

	public String	PILE;		
	
	public String	FILE_NAME;
	
	public Request(String requestFileName) {
		FILE_NAME = requestFileName;
	}
	
	public String getPile() {
		return PILE;
	}

	public void setPile(String pile) {
		PILE = pile;
	}

}
