/*
 * Plain mutable holder for the four customer values entered on the bottom sheet. Its fields stay
 * null until a setter is called. The bottom sheet's cancel and confirm buttons set all four fields
 * before the object reaches the host.
 */
package com.example.getpasspos.Infrastructure;

public class AdvanceFormData
{
    private String CustomerNameModal, CustomerAddressModal, CustomerPANModal , CustomerVehicleNumber;

    public AdvanceFormData() {

    }

    /**
     * The "Modal" accessors read and write the matching CustomerXxxModal fields.
     */
    public String getModalName() {
        return CustomerNameModal;
    }

    public void setModalName(String modalName) {
        this.CustomerNameModal = modalName;
    }

    public String getModalAddress() {
        return CustomerAddressModal;
    }

    public void setModalAddress(String modalAddress) {
        this.CustomerAddressModal = modalAddress;
    }

    public String getModalPAN() {
        return CustomerPANModal;
    }

    public void setModalPAN(String modalPAN) {
        this.CustomerPANModal = modalPAN;
    }


    public String getCustomerVehicleNumber() {
        return CustomerVehicleNumber;
    }

    public void setCustomerVehicleNumber(String customerVehicleNumber) {
        this.CustomerVehicleNumber = customerVehicleNumber;
    }
}
