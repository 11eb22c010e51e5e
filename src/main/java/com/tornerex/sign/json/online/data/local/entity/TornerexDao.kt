/*
 * Declares an empty interface; it has no members, so implementers need nothing.
 */
package com.tornerex.sign.json.online.data.local.entity

interface TornerexDao
