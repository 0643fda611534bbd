package com.privanex.commons.nosql.mongo;

import com.privanex.commons.exception.DALException;
import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.WriteConcern;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is responsible for connectivity to the Mongo and perform other Mongo related ops. 
 */
public class MongoUtil {
	private static final MongoUtil instance = new MongoUtil();
	static Logger logger = LogManager.getLogger(MongoUtil.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static MongoUtil getInstance(){
        return instance;
    }
	
	/**
	 * Get the DB object from Mongo from the properties file.	 
	 * @return DB
	 * @throws DALException
	 */
	public DB getDB() throws DALException{
		DB db = null;
		try{
			Properties prop = new Properties();	 	
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			InputStream stream = loader.getResourceAsStream("mongo.properties");
			prop.load(stream);
			
		    MongoClient mongoClient = new MongoClient(prop.getProperty("mongo.url"));
		    // Writes through this client wait until the server has written them to its journal.
		    mongoClient.setWriteConcern(WriteConcern.JOURNALED);
	        db = mongoClient.getDB(prop.getProperty("mongo.db"));		    
		}catch(IOException ex){
			ex.printStackTrace();
			throw new DALException(ex.getMessage());
		}
		return db;
	}
	
	/**
	 * Return a Mongo DB by connecting with a mongo server running on a diff host/port
	 * 
	 * @param dbHost
	 * @param dbName
	 * @param password
	 * @return
	 * @throws DALException
	 */
	public DB getDB(String dbHost, String dbName, String password) throws DALException{
		logger.debug("dbHost: " + dbHost);
		logger.debug("dbName: " + dbName);
		
		// Opens a separate client for dbHost on each call, independent of mongo.properties.
		MongoClient mongoClient = new MongoClient(dbHost);
        return mongoClient.getDB(dbName);
	}
}
