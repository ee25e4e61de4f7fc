/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.solrotra.parsing.template;

public class TemplateParsing {
}
