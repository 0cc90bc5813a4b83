/*
 * Declares customer storage operations. These cover insert returning a boxed id, update, delete by
 * object, by id or all at once, and lookups by id, id list, phone number with Gender, or name or
 * phone number.
 */
package com.obdetor.fearless.ghana.database;

import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Gender;

import java.util.List;

public interface CustomerDao {
    Long insert(Customer customer);

    void update(Customer customer);

    void delete(Customer customer);

    void deleteAll();

    void deleteById(long id);

    List<Customer> findAll();

    List<Customer> findByPhoneNumberAndGender(String phoneNumber, Gender gender);

    /**
     * Returns ids rather than rows; these can be passed to findAllById to load the matching
     * customers.
     */
    List<Long> findByNameOrPhoneNumber(String name, String phoneNumber);

    List<Customer> findTop20ByNameOrPhoneNumber(String name, String phoneNumber);

    List<Customer> findAllById(List<Long> ids);

    Customer findById(Long id);

    List<Long> getAllCustomerIds();
}
