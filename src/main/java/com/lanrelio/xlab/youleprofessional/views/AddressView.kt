/*
 * Holds the current address; updateAddress only stores the given value, null included.
 */
package com.lanrelio.xlab.youleprofessional.views

import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue

interface AddressView {
  var address: QueryAddressByUserIdRetValue.Data?

  fun updateAddress(address: QueryAddressByUserIdRetValue.Data?)
  {
    this.address = address
  }
}
