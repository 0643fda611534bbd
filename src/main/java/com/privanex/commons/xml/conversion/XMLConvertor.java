package com.privanex.commons.xml.conversion;

import com.privanex.commons.dev.SysOut;
import com.privanex.commons.reflection.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @description: This class should be used as a singleton and converts an Object
 * representation to its XML equivalent, built from the values returned by the
 * getters of the object's declared fields and those of its parent class.
 */
public class XMLConvertor {

    /**
     * The singleton instance
     */
    private final static XMLConvertor instance = new XMLConvertor();

    public static XMLConvertor getInstance() {
        return instance;
    }

    /**
     * Instance of logger
     */
    static Logger logger = LogManager.getLogger(XMLConvertor.class);

    /**
     * Method will return XML representation of the passed Object
     * 
     * It calls method "getObjectProperties" to determine all the
     * properties of the passed Object
     * 
     * @param object of type Object. Object to be converted into its XML
     *            representation
     * @return XML representation of the passed object
     */

    public String getXML(Object object)
    {
        // The object must not be null, since its class is read before any output is built.
        String xml = "";
        // Get all the properties of the passed objects and its parent class.
        Class beanClazz = object.getClass();
        Class beanSuperClazz = beanClazz.getSuperclass();

        // get the properties of the class as well as its parent class.
        Vector<ObjectXMLProperty> classProperties = getObjectProperties(object, beanClazz);
        // For a class with no superclass, beanSuperClazz is null and getObjectProperties throws a
        // NullPointerException when it reads the fields.
        Vector<ObjectXMLProperty> superClassProperties = getObjectProperties(object, beanSuperClazz);
        classProperties.addAll(superClassProperties);

        beanSuperClazz.getDeclaredFields();
        beanClazz.getDeclaredFields();

        // Create the XML representation of the all passed properties
        xml = xml + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        xml = xml + "\n";
        xml = xml + "<object class=\"" + object.getClass().getName() + "\">";
        xml = xml + "\n";

        // Properties of the object's own class come first, then those of its direct parent; fields
        // from classes further up the hierarchy are never read.
        for (int i = 0; i < classProperties.size(); i++) {
            // Skip the property if it has no value
            if (classProperties.get(i).getValue() == null || classProperties.get(i).getValue().equals("")){
                continue;
            } else {
                // A "]]>" in the value is split over two CDATA sections, so it does not end the
                // section early.
                xml = xml + "\n\t<property name=\"" + classProperties.get(i).getName() + "\" type=\""
                      + classProperties.get(i).getDataType() + "\"><![CDATA[" + classProperties.get(i).getValue().toString().replace("]]>", "]]]]><![CDATA[>") + "]]></property>";
                
            }

        }

        xml = xml + "\n";
        xml = xml + "</object>";
        return xml;
    }

    /**
     * Method will return a Vector of ObjectXMLProperty populated with 
     * the name, data type and value of the passed Object's Properties (fields, instance variables). 
     * 
     * This method calls the appropriate methods from the
     * com.privanex.commons.reflection package
     * 
     * @param object of type Object. Object whose properties are to be returned
     * @param beanClazz class whose declared fields are read
     * @return Vector of ObjectXMLProperty populated with the properties of the passed object
     */

    public Vector<ObjectXMLProperty> getObjectProperties(Object object, Class beanClazz)
    {
        Vector<ObjectXMLProperty> properties = new Vector<ObjectXMLProperty>();
        // Get the declared fields of the class. "getXXXX" will be the available
        // methods.

        Field[] fields = beanClazz.getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            ObjectXMLProperty property = new ObjectXMLProperty();
            property.setName(fields[i].getName());
            property.setDataType(fields[i].getType().getName());

            try {

                String getterMethod = ReflectionUtils.getInstance().getGetterByProperty(fields[i].getName());
                // getMethod finds only public methods, but also inherited ones, so a getter on the
                // parent class can supply a child field's value.
                Method method = beanClazz.getMethod(getterMethod);
                // A getter that throws, needs arguments or is missing leaves the value null, so
                // the property is skipped in getXML rather than failing the whole conversion.
                Object output = method.invoke(object);
                property.setValue(output);

            } catch (Exception e) {
                // a field without an accessible getter is added without a value
            }
            properties.add(property);
        }
        SysOut.getInstance();
        // Every call prints the full property list, including properties without values.
        SysOut.print(properties, "PropertiesList");

        return properties;
    }

    public static void main(String[] args) throws Exception
    {
    }
}
