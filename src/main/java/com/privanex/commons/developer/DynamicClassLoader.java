/*
 * Asks the system class loader to load each class named in a fixed list, logging success or the
 * failure message for each name; main runs this through the shared instance.
 */
package com.privanex.commons.developer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DynamicClassLoader {

	static Logger logger = LogManager.getLogger(DynamicClassLoader.class);

	private static final DynamicClassLoader instance = new DynamicClassLoader();

	public static DynamicClassLoader getInstance(){
		return instance;
	}

	/**
	 * Fully qualified names, tried in order; a name not found on the system class path is logged
	 * and skipped without stopping the rest.
	 */
	private String[] classes = {
			"com.developersisland.application.spring.controller.project.DeleteProjectController"
			,"com.developersisland.application.spring.controller.project.DeleteProjectRepoController"
			,"com.developersisland.application.spring.controller.project.EditProjectController"
			,"com.developersisland.application.spring.controller.project.EditProjectRepoController"
			,"com.developersisland.application.spring.controller.project.NewProjectController"
			,"com.developersisland.application.spring.controller.project.NewProjectRepoController"
			,"com.developersisland.application.spring.controller.project.ViewProjectController"
			,"com.developersisland.application.spring.controller.project.ViewProjectsController"

	};

	public void loadClasses(){
		logger.debug("loadClasses");
		for (int i = 0; i < classes.length; i++) {
			try{
				// loadClass loads the class without initialising it, so static initialisers of
				// these classes do not run here.
				ClassLoader.getSystemClassLoader().loadClass(classes[i]);
				logger.debug("loadClasses " + classes[i] + " Loaded");
			}catch(Exception e){
				e.printStackTrace();
				logger.debug("loadClasses " + classes[i]+" Not Loaded " + e.getMessage());
			}

		}
		logger.debug("loadClasses<<<<");
	}

	public static void main(String[] args) {
		getInstance().loadClasses();
	}
}
