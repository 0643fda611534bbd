package com.privanex.commons.mail;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * MailTool sends emails through the mail session bound in JNDI at java:/Mail.
 */
public class MailTool 
{
    
    private static final Log log = LogFactory.getLog(MailTool.class);

	private final static MailTool instance = new MailTool();
	
	public static MailTool getInstance() {
		return instance;
	}	
	
    private static final String DEFAULT_DELIMITER = ",";
    private String delimiter = DEFAULT_DELIMITER;
    
    private Session session;
    
    /**
	 * This method will execute when this class run as main method
	 * @return void - none
	 */
    public static void main(String args[]) {
        new MailTool().sendMail("user@mail.example", "user@mail.example", "testsubject", "testtext");
    }
    
    /**
     * This method is the default contructor
     */
    public MailTool() 
    {
    	 try 
         {
         	// Sets mime.charset JVM-wide, which conflicts with the utf-8 value MailSender writes
         	// to the same property.
         	Properties prop = System.getProperties();
            prop.setProperty("mime.charset", "iso-8859-1");
            InitialContext ctx = new InitialContext();
     		session = (Session) ctx.lookup("java:/Mail");
         }
     	catch (NamingException e)
         {
    		 // On lookup failure the session stays null and the constructor still completes;
    		 // sendMail then fails inside its try and returns false.
    		 log.error("Cannot get mailsession over JNDI", e);
         }
     	  	
    } 
    
	/**
	 * This method sends an email with the given from address, to address, and email subject and content
	 * @param to : who is receiving the email
	 * @param from : who is sending the email
	 * @param subject : the subject of the email
	 * @param msg : the content of the email
	 * @return boolean : true if with correct parameters the mail is sent, otherwise false
	 */
    public boolean sendMail(String to, String from, String subject, String msg) {
        boolean result = false;
        
        if (log.isDebugEnabled()) {
        	log.debug("MailTool.sendMail(" + to + ", " + from + ", " + subject+ ", String msg) called\n" +
                		 "with message: \n" + msg + "\n");
        }

        try {
            MimeMessage message = new MimeMessage(session);
            
            message.setHeader("Content-type", "text/plain; charset=\"iso-8859-1\"");
            message.setHeader("Content-Transfer-Encoding", "base64");
            message.setSentDate(new Date());
            message.setFrom(new InternetAddress(from));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            message.setSubject(subject, "iso-8859-1");
            message.setText(msg, "iso-8859-1");
            Transport.send(message);
            result = true;            
        } catch (Exception e) {
        	log.error("MailTool -> unable to send mail: " + e);
        }
        
        // Logs "mail send!" whether or not the send succeeded.
        if (log.isDebugEnabled()) 
        	log.debug("mail send!\n");
        
        return result;
    }
    
    /**
	 * This method sends the same email with the given from address, a list of to address, and email subject and content. It is basically a wrapper for sendMail (String, String, String, String)
	 * @param to : who is receiving the email
	 * @param from : who is sending the email
	 * @param subject : the subject of the email
	 * @param msg : the content of the email
	 * @return void - none
	 */
    public void sendMails(List<String> to, String from, String subject, String msg) {
    	Iterator<String> iterator = to.iterator();
    	while(iterator.hasNext()) {
    		String toStr = iterator.next();
    		this.sendMail(toStr, from, subject, msg);
    	}
    }
    
    /**
	 * This method retrieves the validated email addresses from the String
	 * @param mailAddresses : the string which is retrieved
	 * @return List<String> : The validated email addresses in the format of a list
	 */
    public List<String> parseMailAddresses(String mailAddresses) {    
    	return this.parseMailAddresses(mailAddresses, delimiter);
    }
    
    /**
	 * This method retrieves the validated email addresses from the String
	 * @param mailAddresses : the string which is retrieved
	 * @param delim : The delimiter which will be used to tokenize the string retrived
	 * @return List<String> : The validated email addresses in the format of a list
	 */
    public List<String> parseMailAddresses(String mailAddresses, String delim) {    
    	List<String> result = new ArrayList<String>();
    	StringTokenizer st = new StringTokenizer(mailAddresses, delim, false);
    	
    	while (st.hasMoreTokens()) {
    		String address = st.nextToken().trim();
    		
    		if (this.checkAddress(address)) {
    			result.add(address);
    		} else {
    			if (log.isDebugEnabled()) 
    				log.debug("invalid mail-address found: " + address + "\n");	  				
    		}
    	}
    	return result;
    }
    
	/**
	 * This method checks that the email address is non-empty and contains an '@'
	 * @param address : The string email address to be validated
	 * @return boolean : True if the email is valid
	 */
    private boolean checkAddress(String address){
    	// Only the presence of '@' is checked, so "@" alone passes.
    	if (address == null || address.equals("") || !(address.contains("@"))) {
    		return false;
    	} else{
    		return true;
    	}
    }
    
	/**
	 * Change the delimiter which is used to tokenize the string
	 * @param delimiter : the delimiter which can be any string
	 * @return void - none
	 */
    public void setDelimiter(String delimiter) {
    	// null or empty is rejected and the previous delimiter stays in use.
    	if (delimiter != null && !delimiter.equals("")) {
    		this.delimiter = delimiter;
    	} else {
    		if (log.isDebugEnabled()) 
    			log.debug("inavlid delimiter: " + delimiter + " -> still using [" + this.delimiter + "]\n");
    	}
    }
	
}
