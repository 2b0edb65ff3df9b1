/*
 * JUnit checks of T's record conversion, the Archive exercise command it builds and its
 * type-encoding text, run against the binding classes under stubs.
 */
package com.galnenex.ledger.test.semantic.Exceptions

import com.galnenex.ledger.api.v1.value.{Identifier, Record}
import com.galnenex.ledger.client.binding.Primitive.{ContractId, Update}
import com.galnenex.ledger.client.binding.encoding.LfTypeEncoding
import org.junit.Assert.assertEquals
import org.junit.Test

class TTest {
  @Test def recordRoundTrip(): Unit = {
    val r = T.toNamedArguments(T("alice"))
    assertEquals(Some(T("alice")), T.fromNamedArguments(r))
    // Duplicating every field must make reading give None, so the test expects an exact field list
    // rather than a first match.
    assertEquals(None, T.fromNamedArguments(Record(r.fields ++ r.fields)))
    // Relabelling each field to q must also give None, so fields are expected to be matched by
    // label.
    assertEquals(None, T.fromNamedArguments(Record(r.fields.map(_.copy(label = "q")))))
  }

  @Test def exerciseArchive(): Unit =
    // The expected command carries package "semantic", the given contract ID and an empty record
    // as the Archive argument.
    assertEquals(Update("bob", Identifier("semantic", "Exceptions", "T"), "#1", "Archive", Some(Record(Nil))),
      ContractId[T]("#1").exerciseArchive("bob"))

  @Test def typeEncoding(): Unit = {
    val lte = new LfTypeEncoding
    // With this encoding, fields and records render as plain strings, so the whole type comes out
    // as one line of text.
    assertEquals("T(p: Party)", T.encoding(lte)(T.fieldEncoding(lte)))
  }
}
