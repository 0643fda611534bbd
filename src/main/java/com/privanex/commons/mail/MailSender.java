package com.privanex.commons.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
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
 * MailSender has been designed to send emails
 */
public class MailSender 
{    	
	private final static MailSender instance = new MailSender();
	
	public static MailSender getInstance() {
		return instance;
	}		
	
    private static final Log log = LogFactory.getLog(MailSender.class);
   
	/**
	 * This method sends an email with the given from address, to address, and email subject and content
	 * @param to : who is receiving the email
	 * @param from : who is sending the email
	 * @param subject : the subject of the email
	 * @param msg : the content of the email
	 * @return void - none
	 */
    public static synchronized void sendMail(String to, String from, String subject, String msg) {
    	log.debug("Sending Email with Subject : "+subject);
    	System.out.println("Sending Email with Subject : "+subject);
        try {
        	
            MimeMessage message = buildMessageWithHeader(from, to, subject);
  
            // setContent here replaces the utf-8 Content-type header set in buildMessageWithHeader
            // with ISO-8859-1, which the body is sent in.
            message.setContent(msg, "text/plain; charset=ISO-8859-1");
            
            Transport.send(message);
            log.debug("mail sent successfully!\n");
        } catch (Exception e) {
        	e.printStackTrace();
            log.error("MailTool -> unable to send mail: " + e);
        }
    }
    
    /**
     * Builds a message from the JNDI mail session with headers, sender, recipient and subject set.
     * @param from
     * @param to
     * @param subject
     * @return
     * @throws NamingException
     * @throws MessagingException
     */
    private static synchronized MimeMessage  buildMessageWithHeader(
    		String from, String to, String subject) 
    throws NamingException, MessagingException
    {
        Properties prop = System.getProperties();
        // Changes a JVM-wide system property on every call, affecting every other mail user in the
        // process.
        prop.setProperty("mime.charset", "utf-8");
        InitialContext ctx = new InitialContext();
        
        // Requires a container that binds a mail Session at java:/Mail; otherwise NamingException
        // reaches sendMail's catch.
        Session session = (Session) ctx.lookup("java:/Mail");
        
        MimeMessage message = new MimeMessage(session);
        
        message.setHeader("Content-type", "text/plain; charset=\"utf-8\"");
        message.setHeader("Content-Transfer-Encoding", "base64");
        
        message.setSentDate(new Date());
        message.setFrom(new InternetAddress(from));
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));      
        // The subject is encoded as ISO-8859-1, unlike the utf-8 header above.
        message.setSubject(subject, "iso-8859-1");
        return message;
    }    
    
	/**
	 * This method will execute when this class run as main method
	 * @return void - none
	 */
    public static void main(String args[]) {
    	MailSender mailSender = new MailSender();
    	String mailTo = "user@mail.example";
    	String mailFrom = "user@mail.example";
    	String subject = "testsubject";
    	String content = "testtext"; 
    	// Called through an instance, but sendMail is static, so the instance is unused.
    	mailSender.sendMail(mailTo, mailFrom, subject, content);
				
	}
}
