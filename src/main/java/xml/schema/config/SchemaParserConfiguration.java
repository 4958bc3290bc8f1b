/*
 * Holds the working state of an XML Schema loader: per-kind Hashtables of declarations and
 * constraints, fixed-capacity stacks, text buffers and a ComponentManager used when reading schema
 * documents. The no-argument constructor allocates all of it; configure() then pulls the symbol
 * table, entity manager, error reporter and grammar pool from a parser configuration and copies
 * feature flags into local booleans or into the ComponentManager. The SchemaSource constructor
 * runs the no-argument one first and then attaches the source and a new SchemaBuilder.
 * symbolTable, entityManager and errorReporter stay null until configure() has run.
 */
package xml.schema.config;

import xs.Particle;
import xs.ReferenceInfo;
import xs.SchemaBuilder;
import xs.SchemaSource;
import xs.XmlHandler;
import parsers.ComponentManager;
import parsers.DefaultSettings;
import pellenix.ErrorInfo;
import xmlutil.DefaultErrorHandler;
import xmlutil.SymbolTable;
import xmlutil.XmlBuffer;
import grammars.GrammarPool;
import parser.EntityManager;
import parser.ErrorHandler;
import dom.XmlNode;
import types.TypeInfo;
import reporting.ErrorReporter;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import org.apache.xerces.xni.parser.XMLConfigurationException;

public class SchemaParserConfiguration {

	/**
	 * Static, so this one table is shared by every instance rather than reset per loader.
	 */
	private static final Hashtable schemaTables = new Hashtable();
	/**
	 * Eight rows, matched by index with schemaErrorCodes; row 3 is null, so a lookup at that index
	 * has no pair to read.
	 */
	private static final String[][] schemaErrorCodesByVersion = { { "src-include.2.1", "src-include.2.1" }, { "src-redefine.3.1", "src-redefine.3.1" }, { "src-import.3.1", "src-import.3.2" }, null, { "TargetNamespace.1", "TargetNamespace.2" }, { "TargetNamespace.1", "TargetNamespace.2" }, { "TargetNamespace.1", "TargetNamespace.2" }, { "TargetNamespace.1", "TargetNamespace.2" } };
	private static final String[] schemaErrorCodes = { "src-include.1", "src-redefine.2", "src-import.2", "schema_reference.4", "schema_reference.4", "schema_reference.4", "schema_reference.4", "schema_reference.4" };
	/**
	 * componentNames and componentErrorCodes both have eight entries, lined up with the eight
	 * slots of errorCodeTables; slot 0 has a null name there as well as a null table.
	 */
	private static final String[] componentNames = { null, "attribute declaration", "attribute group", "element declaration", "group", "identity constraint", "notation", "type definition" };
	private static final String[] componentErrorCodes = { "Internal-Error", "Internal-Error", "src-attribute_group.3", "e-props-correct.6", "mg-props-correct.2", "Internal-Error", "Internal-Error", "st-props-correct.2" };
	private ErrorReporter errorReporter;
	private EntityManager entityManager;
	private SymbolTable symbolTable;
	private GrammarPool grammarPool;
	/**
	 * Package-private and left null by the constructors; setDatatypeFactory() is the shown way to
	 * fill it.
	 */
	datatypes.DatatypeFactory datatypeFactory;
	protected Hashtable globalDecls;
	private Hashtable groupDecls;
	private Hashtable attributeGroupDecls;
	private Hashtable typeDecls;
	private Hashtable elementDecls;
	private Hashtable notationDecls;
	private Hashtable identityConstraints;
	private Hashtable substitutionGroups;
	private Hashtable namespaceMappings;
	private Hashtable schemaLocations;
	private Hashtable importedNamespaces;
	private Hashtable redefinedGroups;
	private Hashtable includedDocs;
	private Hashtable documentMap;
	private Hashtable ignoredAttributes;
	private Hashtable[] errorCodeTables;
	private Hashtable referencedKeys;
	private Hashtable keyRefs;
	private Hashtable uniqueConstraints;
	private Vector pendingValidations;
	private Hashtable lastComponents;
	Hashtable locationMap;
	private Hashtable annotationMap;
	private Hashtable groupAnnotations;
	private Hashtable attrUseMap;
	private Hashtable unresolvedRefs;
	private Hashtable wildcards;
	private Hashtable modelGroups;
	private Hashtable particles;
	private boolean validateAnnotations;
	private boolean honourAllSchemaLocations;
	boolean namespaceGrowth;
	boolean tolerateDuplicates;
	private int stackIndex;
	private Particle[] particleStack;
	private TypeInfo[] typeStack;
	private SchemaMarker[] attributeStack;
	private int[] depthStack;
	private XmlNode[] groupStack;
	private String[][] errorArgs;
	private int errorCount;
	private TypeInfo[] elementStack;
	private SchemaMarker[] bucketStack;
	private ReferenceInfo[] referenceStack;
	private String[][] keyArgs;
	XmlBuffer nameBuffer;
	XmlBuffer prefixBuffer;
	XmlBuffer valueBuffer;
	XmlBuffer localBuffer;
	XmlBuffer markerBuffer;
	XmlBuffer qnameBuffer;
	XmlBuffer messageBuffer;
	private Vector pendingNotes;
	private ErrorInfo errorInfo;
	ComponentManager configuration;
	private SchemaSource schemaSource;
	private SchemaBuilder builder;

	public SchemaParserConfiguration() {
		globalDecls = new Hashtable();
		groupDecls = new Hashtable();
		attributeGroupDecls = new Hashtable();
		typeDecls = new Hashtable();
		elementDecls = new Hashtable();
		notationDecls = new Hashtable();
		identityConstraints = new Hashtable();
		substitutionGroups = new Hashtable();
		namespaceMappings = new Hashtable();
		schemaLocations = new Hashtable();
		importedNamespaces = new Hashtable();
		redefinedGroups = new Hashtable();
		includedDocs = new Hashtable();
		documentMap = new Hashtable();
		ignoredAttributes = new Hashtable();
		// Slot 0 is null while slots 1 to 7 each get their own table, so code indexing this array
		// by component kind cannot use 0.
		errorCodeTables = (new Hashtable[] { null, new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable() });
		referencedKeys = new Hashtable();
		keyRefs = new Hashtable();
		uniqueConstraints = new Hashtable();
		pendingValidations = new Vector();
		// lastComponents and pendingNotes are left null, so code reading them has to allow for
		// that until they are assigned.
		lastComponents = null;
		locationMap = null;
		annotationMap = new Hashtable();
		groupAnnotations = new Hashtable();
		attrUseMap = new Hashtable();
		unresolvedRefs = new Hashtable();
		wildcards = new Hashtable();
		modelGroups = new Hashtable();
		particles = new Hashtable();
		validateAnnotations = false;
		honourAllSchemaLocations = false;
		namespaceGrowth = false;
		tolerateDuplicates = false;
		stackIndex = 0;
		// Six stacks share an initial capacity of 30; errorArgs has one String slot per row.
		particleStack = new Particle[30];
		typeStack = new TypeInfo[30];
		attributeStack = new SchemaMarker[30];
		depthStack = new int[30];
		groupStack = new XmlNode[30];
		errorArgs = new String[30][1];
		errorCount = 0;
		// A second group of arrays, each of length 2; keyArgs again has one String slot per row.
		elementStack = new TypeInfo[2];
		bucketStack = new SchemaMarker[2];
		referenceStack = new ReferenceInfo[2];
		keyArgs = new String[2][1];
		nameBuffer = new XmlBuffer(12);
		prefixBuffer = new XmlBuffer(5);
		valueBuffer = new XmlBuffer(25);
		localBuffer = new XmlBuffer(5);
		markerBuffer = new XmlBuffer(1);
		qnameBuffer = new XmlBuffer(3);
		messageBuffer = new XmlBuffer(25);
		pendingNotes = null;
		errorInfo = new ErrorInfo();
		// locationMap was set to null above and is replaced here, so after construction it is an
		// empty table, not null.
		locationMap = new Hashtable();
		// Fresh manager with default settings; configure() later pushes the entity resolver, error
		// handler, locale and several features into it.
		configuration = new ComponentManager(new DefaultSettings());
	}

	public void configure(parser.ParserConfiguration config) {
		// These property reads sit outside any try block, so an XMLConfigurationException from
		// them leaves configure() early, and a value of another type fails the cast.
		symbolTable = (SymbolTable) config.getProperty("http://apache.org/xml/properties/internal/symbol-table");
		entityManager = (EntityManager) config.getProperty("http://apache.org/xml/properties/internal/entity-manager");
		EntityManager entityResolver = (EntityManager) config.getProperty("http://apache.org/xml/properties/internal/entity-resolver");
		// A null resolver leaves the manager's current resolver in place.
		if (entityResolver != null)
			configuration.setEntityResolver(entityResolver);
		// The reporter has to be present: the handler, locale and continue-after-fatal-error steps
		// all call methods on it.
		ErrorReporter reporter = (ErrorReporter) config.getProperty("http://apache.org/xml/properties/internal/error-reporter");
		errorReporter = reporter;
		// One catch covers both the handler and the locale update, so if setting the handler
		// throws, the locale is not copied either.
		try {
			// The handler is compared by reference; when the reporter has no handler and the
			// manager holds none either, the two are equal and no default is installed.
			ErrorHandler handler = reporter.getErrorHandler();
			// fall back to a default handler when the reporter has none
			if (handler != configuration.getProperty("http://apache.org/xml/properties/internal/error-handler"))
				configuration.setProperty("http://apache.org/xml/properties/internal/error-handler", handler != null ? handler : new DefaultErrorHandler());
			Locale locale = errorReporter.getLocale();
			// The locale is copied only when it differs by reference, and a null locale is copied
			// as it is.
			if (locale != configuration.getProperty("http://apache.org/xml/properties/locale"))
				configuration.setProperty("http://apache.org/xml/properties/locale", locale);
		} catch (XMLConfigurationException e) {
		}
		try {
			// Each feature read has its own try block, so an unsupported feature defaults to false
			// without skipping the ones after it.
			validateAnnotations = config.getFeature("http://apache.org/xml/features/validate-annotations");
		} catch (XMLConfigurationException e) {
			validateAnnotations = false;
		}
		try {
			honourAllSchemaLocations = config.getFeature("http://apache.org/xml/features/honour-all-schemaLocations");
		} catch (XMLConfigurationException e) {
			honourAllSchemaLocations = false;
		}
		try {
			namespaceGrowth = config.getFeature("http://apache.org/xml/features/namespace-growth");
		} catch (XMLConfigurationException e) {
			namespaceGrowth = false;
		}
		try {
			tolerateDuplicates = config.getFeature("http://apache.org/xml/features/internal/tolerate-duplicates");
		} catch (XMLConfigurationException e) {
			tolerateDuplicates = false;
		}
		try {
			// This flag comes from the error reporter, not from config; on failure the manager
			// keeps its own value.
			configuration.setFeature("http://apache.org/xml/features/continue-after-fatal-error", errorReporter.getFeature("http://apache.org/xml/features/continue-after-fatal-error"));
		} catch (XMLConfigurationException e) {
		}
		try {
			configuration.setFeature("http://apache.org/xml/features/allow-java-encodings", config.getFeature("http://apache.org/xml/features/allow-java-encodings"));
		} catch (XMLConfigurationException e) {
		}
		try {
			configuration.setFeature("http://apache.org/xml/features/standard-uri-conformant", config.getFeature("http://apache.org/xml/features/standard-uri-conformant"));
		} catch (XMLConfigurationException e) {
		}
		// An unsupported grammar-pool property leaves grammarPool null rather than failing
		// configure().
		try {
			GrammarPool pool = (GrammarPool) config.getProperty("http://apache.org/xml/properties/internal/grammar-pool");
			grammarPool = pool;
		} catch (XMLConfigurationException e) {
			grammarPool = null;
		}
		try {
			configuration.setFeature("http://apache.org/xml/features/disallow-doctype-decl", config.getFeature("http://apache.org/xml/features/disallow-doctype-decl"));
		} catch (XMLConfigurationException e) {
		}
		try {
			Object securityManager = config.getProperty("http://apache.org/xml/properties/security-manager");
			// Only a non-null security manager is forwarded, so an earlier setting in the manager
			// is not cleared.
			if (securityManager != null)
				configuration.setProperty("http://apache.org/xml/properties/security-manager", securityManager);
		} catch (XMLConfigurationException e) {
		}
	}

	public void setDatatypeFactory(datatypes.DatatypeFactory value) {
		datatypeFactory = value;
	}

	public void setXmlHandler(XmlHandler handler) {
	}

	public void setSyntheticAnnotations(boolean flag) {
		// Unlike configure(), there is no catch here: an XMLConfigurationException from the
		// manager reaches the caller.
		configuration.setFeature("http://apache.org/xml/features/generate-synthetic-annotations", flag);
	}

	/**
	 * Neither constructor assigns validatorFactory or marker, so both start null.
	 */
	validation.ValidatorFactory validatorFactory;
	private SchemaMarker marker;

	public SchemaParserConfiguration(SchemaSource source) {
		// Chaining first builds every table, stack and buffer before the source and builder are
		// set.
		this();
		schemaSource = source;
		builder = new SchemaBuilder();
	}

}
