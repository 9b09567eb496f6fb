package org.ksoap;

import org.kxml.PrefixMap;

/** <p>Namespace and prefix settings used for SOAP serialization. */


public class SoapProperties {
    /** <p>The namespace for the Soap Schema instance. This is required
    to produce correctly namespaced Object graphs.
    @see #implicitTypes
    @see #xsdNamespace */    
    public String xsiNamespace;
    /** <p>The namespace for the Soap Schema. This is required
    to produce correctly namespaced Object graphs.
    @see #implicitTypes
    @see #xsiNamespace*/    
    public String xsdNamespace;
    /**
     * Chosen in the constructor to match the schema year of the namespaces.
     */
    public PrefixMap prefixMap;
    /** <p>A flag indicating that types should be omitted where possible
    while marshalling Objects.
    @see #xsiNamespace
    @see #xsdNamespace*/    
    public boolean implicitTypes;
	
    
    /** <p>Initializes this instance as "not legacy", using the 2001 schema namespaces.
    @see SoapProperties(boolean) */
        
    public SoapProperties(){
	    // Callers outside the package always get the 2001 namespaces; the legacy 1999 set needs
	    // the package-private constructor.
	    this(false);
    }    

	
	SoapProperties(boolean legacy){
		if (legacy) {
			xsiNamespace = "http://www.w3.org/1999/XMLSchema-instance";
			xsdNamespace = "http://www.w3.org/1999/XMLSchema";            
			prefixMap = Soap.prefixMap1999;
		}
		else {
			xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";
			xsdNamespace = "http://www.w3.org/2001/XMLSchema";
			prefixMap = Soap.prefixMap;
		}            
	}    
	
	/**
	 * This class returns null for every input here and in getName.
	 */
	Object newInstance(String namespace, String name, String id){
		return null;	
	}
	
    public String [] getName(Object o){
		return null;	
	}    
    	

	
}
