/*
 * Sends HTML email through JavaMail, either as a single-part message or as a multipart one with
 * file attachments. Host and sender address come from a classpath properties file in the
 * no-argument constructor, or from the two-argument constructor. The first send builds a Session
 * from them, and later sends reuse it. Each send sets the subject, the sender from mailUser, one
 * recipient and an optional comma-separated list of recipients, then passes the message to
 * Transport.send. Exceptions from address parsing or sending propagate to the caller.
 */
package com.privanex.commons.mail;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MailNotifier {

/**
 * Built with the no-argument constructor, so the properties file is read once when the class
 * loads.
 */
private final static MailNotifier instance = new MailNotifier();
	
public static MailNotifier getInstance() {
		return instance;
	}
	
	  static Logger logger  = LogManager.getLogger(MailNotifier.class);	  		
	  String mailHost;
	  String mailUser;
	  /**
	   * Stays null until the first send creates it from mailHost and mailUser.
	   */
	  protected Session session = null;  
	  String PROPERTIES_FILE = "/properties/mail.properties";
	
	  public MailNotifier() {
		  // mail.host and mail.user from the classpath file
		  try (InputStream in = MailNotifier.class.getResourceAsStream(PROPERTIES_FILE)) {
			  // If the file is missing, getResourceAsStream returns null and load throws. The
			  // exception is only printed, and mailHost and mailUser stay null.
			  Properties p = new Properties();
			  p.load(in);
			  mailHost = p.getProperty("mail.host");
			  mailUser = p.getProperty("mail.user");
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
		}
	  
	  public MailNotifier(String mailHost, String mailUser) { 	
	    this.mailHost = mailHost;
	    this.mailUser = mailUser; 
	  }
		    
	  /**
	   * Both values go into the properties as given; Properties.put throws NullPointerException if
	   * either is null.
	   */
	  private void openSession() {
	    if (session == null) {
	      logger.debug("send Before Sending Mail: Session NULL"); 
	      Properties p=new Properties();
	      p.put("mail.host",mailHost);
	      p.put("mail.user",mailUser);	      
	      // A null authenticator means no password is supplied, and every later send on this
	      // instance reuses this session.
	      session = Session.getInstance(p, null);
	      logger.debug("send Before Sending Mail: Done Session NULL");
	    } 
	  }

	  /**
	   * Creates the session as the attachment overload does when none is set yet.
	   */
	  public void send(String toAddress, String multipleTos,String subject, String bodyText) throws Exception {  
	    openSession();
		MimeMessage message = new MimeMessage(session);		
		message.setSubject(subject);
		// Setting text/html content directly makes this a single-part message, unlike the
		// attachment overload.
		message.setContent(bodyText, "text/html");
		message.setFrom(new InternetAddress(mailUser));  	
	    Address toAddr = new InternetAddress(toAddress);  
	    logger.debug("send");	  
		message.addRecipient(Message.RecipientType.TO, toAddr);  		  	  	
		// multipleTos is parsed as a comma-separated address list and added after toAddress; null
		// skips it.
		if (multipleTos!=null)
		message.addRecipients(Message.RecipientType.TO,multipleTos);		 
		Transport.send(message);
		
	  }
	  /**
	   * Builds a multipart body with the HTML text as its first part and one part per file in
	   * attachmentList, then sends it. Here multipleTos is added before toAddress, the reverse of
	   * the other overload.
	   */
	  public void send(String toAddress,String multipleTos,String subject, String bodyText,ArrayList attachmentList) throws Exception {  
	    logger.debug("send Before Sending Mail: Send Called!");
	    openSession();
	    logger.debug("send Before Sending Mail: Session Not Null");  
	    logger.debug("send Before Sending Mail: SMTP\t" + mailHost + "  " + mailUser);
	    MimeMessage message = new MimeMessage(session);    	  	  	    
	    logger.debug("send Before Sending Mail: Constructed Message");
	    message.setSubject(subject);   
	    logger.debug("send Before Sending Mail: Constructed subject");
	    Address fromAddr = new InternetAddress(mailUser);
	    message.setFrom(fromAddr);   
	    logger.debug("send Before Sending Mail: Constructed fromaddress");	    
	    if (multipleTos!=null)
	    	message.addRecipients(Message.RecipientType.TO,multipleTos);
	    Address toAddr = new InternetAddress(toAddress);
	    message.addRecipient(Message.RecipientType.TO, toAddr);  
	    logger.debug("send Before Sending Mail: Constructed toaddress"); 
	    BodyPart messageBodyPart = new MimeBodyPart();
	    Multipart multipart = new MimeMultipart();	   	    
	    messageBodyPart.setContent(bodyText, "text/html");  	    	    
	    logger.debug("send Before Sending Mail: Constructed setbodyText");
	    multipart.addBodyPart( messageBodyPart  );    
	    message.setContent(multipart);
	    logger.debug("send Before Sending Mail: added bodypart");  
	    //FILE ATTACHMENTS   
	    logger.debug("send BEFORE SENDING MAIL: CHECKING FILE ATTACHMENT!");
		   String fileName=null;	    		    		    
		   // Entries are cast to String, so a non-String element throws ClassCastException. A null
		   // or empty list sends only the text part.
		   if (attachmentList !=null && attachmentList.size() > 0)
		   {
			    for(int i = 0; i< attachmentList.size(); i++)	
			    {  
			    	fileName = (String)attachmentList.get(i);
			    	logger.debug("send ArrayList Element at index[" + i + "]="+fileName);
			    	logger.debug("send BEFORE SENDING MAIL: HAS FILE ATTACHMENT TO SENDIN MAILNOTIFIER!");
				    messageBodyPart = new MimeBodyPart();
				    // FileDataSource reads the file only when the message is written out, so a bad
				    // path fails inside Transport.send rather than here.
				    DataSource source = new FileDataSource(fileName);
				    logger.debug("send Before Sending Mail: filenameset");
				    messageBodyPart.setDataHandler(new DataHandler(source));
				    // The path string is used as given for the attachment name, including any
				    // directory part.
				    messageBodyPart.setFileName(fileName);   
				    logger.debug("send Before Sending Mail:\tfilenameset");
				    multipart.addBodyPart(messageBodyPart);
				    message.setContent(multipart);
				    logger.debug("send Before Sending Mail: setContent");	
			    }
			 }	
		    logger.debug("send Before Sending Mail: Before trySend");
		    logger.debug("send  Sending Mail: Before Send");
		    Transport.send(message);     	    
		    logger.debug("send Sending Mail: Done");
		  			
		  }
	
	   /**
	    * Standalone send with its own SMTP properties and authenticator, independent of the
	    * instance fields and session; a MessagingException is rethrown unchecked.
	    */
	   public static void main(String[] args) {  
		    final String username = "mailuser@localhost";
			final String password = "CHANGE_ME";
	 
				Properties props = new Properties();
				props.put("mail.smtp.host", "mail.example");
				props.put("mail.smtp.port", "25");
		 
				Session session = Session.getInstance(props,
				  new Authenticator() {
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication("mailuser@localhost", "CHANGE_ME");
					}
				  });
		 
				try {
					Message message = new MimeMessage(session);
					message.setFrom(new InternetAddress("sender@mail.example"));
					message.setRecipients(Message.RecipientType.TO,
						InternetAddress.parse("recipient@mail.example"));
					message.setSubject("Testing Subject");
					message.setText("Dear Mail Crawler,"
						+ "\n\n No spam to my email, please!");
		 
					Transport.send(message);
		 
					System.out.println("Done");
		 
				} catch (MessagingException e) {
					throw new RuntimeException(e);
				}
			}
	 
}
