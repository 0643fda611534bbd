package com.privanex.commons.encryption;

import com.privanex.commons.dev.SysOut;

import javax.servlet.http.HttpServletRequest;

public class QueryStringDecryptor {

	private static final QueryStringDecryptor instance = new QueryStringDecryptor();

	public static QueryStringDecryptor getInstance(){
		return instance;
	}

	/**
	 * Reads the encrypted query string of the request and returns the decrypted string.
	 * If the encrypted string is null or empty an empty string is returned.
	 */
	public String decryptQuerString(HttpServletRequest request) {
		return decryptQuerString(request.getQueryString());
	}

	/**
	 * Reads the encrypted string and returns the decrypted string. If the encrypted string
	 * is null or empty an empty string is returned.
	 */
	public String decryptQuerString(String queryString) {

		System.out.println(">>>>QueryStringDecryptor.decryptQuerString queryString="+queryString);
		String decryptedQueryString = "";

		if(queryString==null || queryString.length()==0){
			decryptedQueryString = "";
		}else{

			decryptedQueryString = EncryptionHelper.getInstance().decrypt(queryString);

		}

		return decryptedQueryString;

	}


	/**
	 * decrypt query string parameters and set all parameters as request.setAttribute() 
	 * 
	 * @param request
	 */
	public void normalizeQueryString(HttpServletRequest request){

		System.out.println(">>>>QueryStringDecryptor.normalizeQueryString");

		System.out.println(">>>>QueryStringDecryptor.normalizeQueryString request.getQueryString()="+request.getQueryString());

		String queryString = decryptQuerString(request.getParameter("tempId"));
		if (queryString == null) {
			return;
		}

		String[] allParams = queryString.split("&");
		SysOut.getInstance();
		SysOut.print(allParams);
		for (int i = 0; i < allParams.length; i++) {

			String[] valuePair = allParams[i].split("=");

			if(valuePair!=null){
				try{
					request.setAttribute(valuePair[0], valuePair[1]);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}
}
