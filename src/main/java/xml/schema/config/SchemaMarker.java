/*
 * Empty package-private type, used for SchemaParserConfiguration's marker arrays and field.
 */
package xml.schema.config;

class SchemaMarker {
}
