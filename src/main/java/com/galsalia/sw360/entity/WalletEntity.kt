/*
 * Declares an empty plain class with no constructor parameters or members.
 */
package com.galsalia.sw360.entity

class WalletEntity
