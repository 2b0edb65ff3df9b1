/*
 * Holds the string the tests expect as the package ID in Exceptions template identifiers.
 */
package com.galnenex.ledger.test.semantic

object `Package IDs` {
  val Exceptions = "semantic"
}
