package kb.presentation;

import org.enhydra.xml.io.OutputOptions;
import org.enhydra.xml.lazydom.LazyAttr;
import org.enhydra.xml.lazydom.LazyDocument;
import org.enhydra.xml.lazydom.LazyElement;
import org.enhydra.xml.lazydom.LazyElementNoNS;
import org.enhydra.xml.lazydom.TemplateDOM;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.XMLObjectImpl;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.enhydra.xml.xmlc.dom.lazydom.LazyDomFactory;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class generates an org.w3c.dom.Document from 
 * a template and encapsulated in an XMLObject.
 */
public class ResultXML extends XMLObjectImpl implements ResultPage, XMLObject

{

    //-------------------------------------------------------------------
    //  Instance variables
    //-------------------------------------------------------------------
            // Node id of the infoTemplate element in the template
            private int $elementId_infoTemplate = 3;
            /**
             * Cached InfoTemplate element. It stays null until a getter resolves it by node id or
             * syncWithDocument finds it.
             */
            private LazyElementNoNS $element_InfoTemplate;

    /**
     * Cached class objects, resolved lazily.
     */
    static Class resultXmlClass;
    /**
     * Filled on first use by loadClass, so a missing class fails while the class is loading,
     * not later.
     */
    static Class lazyDomFactoryClass;

    /**
     * Saves class information.
     */
    public static final Class XMLC_GENERATED_CLASS = (resultXmlClass == null)
            ? (resultXmlClass = loadClass("kb.presentation.ResultXML"))
            : resultXmlClass;

    /**
     * Save source file name.
     */
    public static final String XMLC_SOURCE_FILE = "kb/presentation/Result.xml";

    /**
     * The Document Factory object used for this class.
     */
    private static final XMLCDomFactory fDOMFactory = 
        XMLCDomFactoryCache.getFactory(
            (lazyDomFactoryClass == null) ?
                (lazyDomFactoryClass = loadClass("org.enhydra.xml.xmlc.dom.lazydom.LazyDomFactory")) :
                lazyDomFactoryClass);

    /**
     * Output options used for pre-formatting.
     */
    private static final OutputOptions fPreFormatOutputOptions;
    
    /**
     * The template Document for the Document class used for this class.
     */
    private static final TemplateDOM fTemplateDocument;    
 static {
        // Build the template document.
        DocumentType docType = fDOMFactory.createDocumentType("Results", null, "dtd/Sample.dtd", null);
        // The template is built once per class load and shared read-only; each instance gets its
        // own document from it in buildDocument.
        LazyDocument templateDoc = (LazyDocument)fDOMFactory.createDocument(null, "Results", docType);
        buildTemplateSubDocument(templateDoc,templateDoc);
        // Freeze the template.
        fTemplateDocument = new TemplateDOM(templateDoc);
        
        // These options are shared by every instance, so markReadOnly below must stay after the
        // last setter.
        fPreFormatOutputOptions = new OutputOptions();
        fPreFormatOutputOptions.setFormat(OutputOptions.FORMAT_AUTO);
        fPreFormatOutputOptions.setXmlEncoding("UTF-8");
        fPreFormatOutputOptions.setPrettyPrinting(false);
        fPreFormatOutputOptions.setIndentSize(4);
        fPreFormatOutputOptions.setPreserveSpace(true);
        fPreFormatOutputOptions.setOmitXMLHeader(false);
        fPreFormatOutputOptions.setOmitDocType(false);
        fPreFormatOutputOptions.setOmitEncoding(false);
        fPreFormatOutputOptions.setDropHtmlSpanIds(false);
        fPreFormatOutputOptions.setOmitAttributeCharEntityRefs(false);
        fPreFormatOutputOptions.setPublicId(null);
        fPreFormatOutputOptions.setSystemId(null);
        fPreFormatOutputOptions.setMIMEType(null);
        // Make the options immutable.
        fPreFormatOutputOptions.markReadOnly();                     
    }
        /**
     * Root document from which document navigatation occurs.
     */
    private LazyDocument lazyDocument;

    //-------------------------------------------------------------------
    //  Constructors
    //-------------------------------------------------------------------
    
    
    public ResultXML() {       
        // Builds the document at once, so the getters can use lazyDocument straight away.
        buildDocument();
    }
    /**
     * With false, no document exists until buildDocument or setDocument is called.
     */
    public ResultXML(boolean buildNow) {
        if(buildNow) buildDocument();
    }    

    /**
     * Copy constructor; it uses the clone node method on the inner
     * document, so it copies all the DOM information in the
     * XMLObjectImpl instance. It also synchronizes the access
     * methods fields.
     * <p>
     * NOTE: This does NOT clone instance variables defined by 
     * developers subclassing this class.
     *
     * @param copy The document from which information is to be cloned.
     */
    public ResultXML(final ResultXML copy) {
        super();
        // Deep clone, so the copy shares no nodes with the source and edits to one do not show in
        // the other.
        this.setDocument((Document)copy.getDocument().cloneNode(true),
                copy.getMIMEType(), copy.getEncoding());
        lazyDocument = (LazyDocument) getDocument();

        // Access method fields are resolved lazily, so only a sync is needed.
        super.syncAccessMethods();
    }

    

    

    //-------------------------------------------------------------------
    //  Builder methods: from the contructor or from the document factory
    //-------------------------------------------------------------------
    public void buildDocument() {        
        // Do the cast in once place for all the code it is used ...
        lazyDocument = (LazyDocument)(((LazyDomFactory)(fDOMFactory)).createDocument(fTemplateDocument));        
        // Attaches the shared pre-format options that were built in the static initializer.
        lazyDocument.setPreFormatOutputOptions(fPreFormatOutputOptions);
        // The UTF-8 encoding here matches the encoding in the pre-format options.
        this.setDocument(lazyDocument, null, "UTF-8");
        
    }
    /**
     * Builds <Results><InfoLink href="theHref" id="infoTemplate">Jane Sample</InfoLink></Results>.
     * Node ids run 2 to 8 and must stay fixed, because lookups use them.
     */
    private static void buildTemplateSubDocument(LazyDocument templateDoc, Node fTemplateFragment ) {
        Node dom = templateDoc.getDocumentElement();
        
        ((LazyElement)dom).makeTemplateNode(2);
            ((LazyElement)dom).setPreFormattedText("<Results>");

            // Id 3 must equal $elementId_infoTemplate. The pre-formatted start tag must list the
            // same attributes as the nodes added below.
            LazyElement infoLink = templateDoc.createTemplateElement("InfoLink", 3,
            "<InfoLink href=\"theHref\" id=\"infoTemplate\">");
            dom.appendChild(infoLink);
            // From here on, attributes and text are added to InfoLink, not to the root.
            dom = infoLink;
            // Each attribute value is held as a text child with its own id: href is 4 with text 5,
            // and id is 6 with text 7.
            LazyAttr hrefAttr = templateDoc.createTemplateAttribute("href", 4);
            ((Element)dom).setAttributeNode(hrefAttr);            
            Node hrefText = templateDoc.createTemplateTextNode("theHref", 5,
            "theHref");
            hrefAttr.appendChild(hrefText);
            LazyAttr idAttr = templateDoc.createTemplateAttribute("id", 6);
            ((Element)dom).setAttributeNode(idAttr);            
            Node idText = templateDoc.createTemplateTextNode("infoTemplate", 7,
            "infoTemplate");
            idAttr.appendChild(idText);
            Node bodyText = templateDoc.createTemplateTextNode("Jane Sample", 8,
            "Jane Sample");
            dom.appendChild(bodyText);
    }
    //-------------------------------------------------------------------
    //  Methods
    //-------------------------------------------------------------------

    
    /**
     * Creates a copy of this document.  Calling
     * <code>cloneNode</code> on an <code>XMLObject</code> instance
     * will use the copy constructor to create a new
     * <code>XMLObject</code> instance.
     *
     * @param deep Whether to also clone all descendant nodes.
     */
    public Node cloneNode(boolean deep) {
        cloneDeepCheck(deep);
        return new ResultXML(this);
    }

    /**
     * Syncronize XMLObject with document.  When you call
     * <code>setDocument</code> on an XMLObject, this method is called to
     * synchronize all the defined access methods linked
     * to document elements.
     */
    protected void syncWithDocument(Node node) {
        // Find the marked nodes.
        if (node instanceof Element)  {
            // DOM returns an empty string for a missing attribute, so elements without an id are
            // skipped.
            String idAttr = ((Element) node).getAttribute("id");
            if (idAttr.length() != 0) {
                    if (idAttr.equals("infoTemplate"))        {
                        // The traversal is pre-order, so if several elements carry this id, the
                        // last one in document order is kept.
                        $elementId_infoTemplate = 3;
                        $element_InfoTemplate = (LazyElementNoNS)node;
                    }

            }
        }
        // Examine sub nodes.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            syncWithDocument(child);
    }




    /**
     * The DOM document factory used for this class.
     */
    protected final XMLCDomFactory getDomFactory()
    {
        return fDOMFactory;
    }




    //-------------------------------------------------------------------
    //  Methods for Element elementInfoTemplate
    //-------------------------------------------------------------------
    
            public Element getElementInfoTemplate() {
                // Resolves the element from the template node id on first call; a negative id
                // skips the lookup.
                if (($element_InfoTemplate==null) && ($elementId_infoTemplate>=0)) {
                    $element_InfoTemplate = (LazyElementNoNS)(lazyDocument.getNodeById($elementId_infoTemplate));
                }
                return $element_InfoTemplate;
            }
            
            //-------------------------------------------------------------------
            //  Methods for Element tagInfoTemplate
            //-------------------------------------------------------------------
    
            public Element getTagInfoTemplate() {
                // Same lookup and cache as getElementInfoTemplate, so both return the same
                // element.
                if (($element_InfoTemplate==null) && ($elementId_infoTemplate>=0)) {
                    $element_InfoTemplate = (LazyElementNoNS)(lazyDocument.getNodeById($elementId_infoTemplate));
                }
                return $element_InfoTemplate;
            }
    
    
            //-------------------------------------------------------------------
            //  Methods for Text textInfoTemplate
            //-------------------------------------------------------------------
        
            public void setTextInfoTemplate(String string) {
                // Resolves the element first, so the text is set on the current InfoTemplate node.
                if (($element_InfoTemplate==null) && ($elementId_infoTemplate>=0)) 
                    $element_InfoTemplate = (LazyElementNoNS)(lazyDocument.getNodeById($elementId_infoTemplate));
                doSetText($element_InfoTemplate, string);
            }
            

    /**
     * Turns the checked exception into an error, so static field initializers can call this
     * without a try block.
     */
    static Class loadClass(String name) {
        try{
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    

}
