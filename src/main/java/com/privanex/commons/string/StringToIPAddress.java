/*
 * Parses dotted text into four integers, each required to lie between 0 and 255, and returns null
 * on any failure. Splitting uses StringToArray, and errors can optionally beep and show a modal
 * dialog.
 */
package com.privanex.commons.string;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class StringToIPAddress{
	String stringToBeConverted = "";
	
	public int[] stringToIPAddress(String stringToBeConverted,boolean displayErrors){
		// Kept so the error dialog can show the rejected text.
		this.stringToBeConverted = stringToBeConverted;
		StringToArray c = new StringToArray();
		// Empty parts stay in the split, so "1..2.3" gives four parts and then fails when parsing
		// the empty one.
		String s[] = c.stringToArray(stringToBeConverted,'.');
		if(s.length==4){
			int ipAddress[]=new int[4];
			for(int i=0;i<s.length;i++){
				try{
					ipAddress[i] = Integer.parseInt(s[i]);
					if(ipAddress[i]<0||ipAddress[i]>255){
						giveInvalidIPAddressError(displayErrors);
						return null;
					}
				}catch (Exception e) {
					giveInvalidIPAddressError(displayErrors);
					return null;
				}
			}//for
			return ipAddress;
		}//if
		giveInvalidIPAddressError(displayErrors);
		return null;
	}
	private void giveInvalidIPAddressError(boolean displayErrors){
		if(displayErrors){
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(null,stringToBeConverted+"\n"+"Invalid IP Address. Please specify a valid IP Address\nAn IP Address in in the format 192.168.0.31 and could be \nin the range from 1.1.1.1 to 255.255.255.255","Invalid IP Address.",JOptionPane.ERROR_MESSAGE) ;
		}
	}
	public static void main(String args[]){
		StringToIPAddress stringToIPAddress = new StringToIPAddress();
		stringToIPAddress.stringToIPAddress("192.168.0.311", true);
		
	}
}
